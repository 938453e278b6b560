/*
 * Places content 4 dp below the amount title's bottom edge. with(layout) supplies the bottom() and
 * ydip extensions, so at density 2.0 the gap is 8 px.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class ContentAmountTitleTopLambda(
    private val layout: ContourLayout,
    private val ui: FuelPaymentFormControllerUi
) : (LayoutContainer) -> YInt {
    override fun invoke(heightOf: LayoutContainer): YInt = with(layout) {
        ui.amountTitle.bottom() + 4.ydip
    }
}
