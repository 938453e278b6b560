/*
 * Returns the bottom background's top edge unchanged, so a view bounded by it ends exactly where
 * that background begins.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class RootBottomBackgroundLambda(
    private val layout: ContourLayout,
    private val ui: FuelPaymentFormControllerUi
) : (LayoutContainer) -> YInt {
    override fun invoke(heightOf: LayoutContainer): YInt = with(layout) {
        ui.bottomBackground.top()
    }
}
