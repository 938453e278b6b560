/*
 * Gives a y position 16 dp below the content container's top edge, read from the shared ui object
 * whenever the layout is resolved.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class RootContentBottomLambda(
    private val layout: ContourLayout,
    private val ui: FuelPaymentFormControllerUi
) : (LayoutContainer) -> YInt {
    override fun invoke(parent: LayoutContainer): YInt = with(layout) {
        ui.contentContainer.top() + 16.ydip
    }
}
