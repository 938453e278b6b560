/*
 * Gives the y position just below the amount input, which is its bottom edge plus 20 dp. The
 * layout's density helpers convert that gap to pixels.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class ContentAmountInputTopLambda(
    private val layout: ContourLayout,
    private val ui: FuelPaymentFormControllerUi
) : (LayoutContainer) -> YInt {
    override fun invoke(heightOf: LayoutContainer): YInt = with(layout) {
        ui.amountInput.bottom() + 20.ydip
    }
}
