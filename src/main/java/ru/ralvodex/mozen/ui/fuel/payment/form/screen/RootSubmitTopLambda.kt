/*
 * Gives a y position 12 dp above the submit button's top edge, read again each time the layout is
 * resolved.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class RootSubmitTopLambda(
    private val layout: ContourLayout,
    private val ui: FuelPaymentFormControllerUi
) : (LayoutContainer) -> YInt {
    override fun invoke(parent: LayoutContainer): YInt = with(layout) {
        ui.submitButton.top() - 12.ydip
    }
}
