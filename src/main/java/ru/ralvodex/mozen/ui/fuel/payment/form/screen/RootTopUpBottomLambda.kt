/*
 * Gives a y position 8 dp above the top-up button's top edge, which leaves a gap before that
 * button.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class RootTopUpBottomLambda(
    private val layout: ContourLayout,
    private val ui: FuelPaymentFormControllerUi
) : (LayoutContainer) -> YInt {
    override fun invoke(parent: LayoutContainer): YInt = with(layout) {
        ui.topUpButton.top() - 8.ydip
    }
}
