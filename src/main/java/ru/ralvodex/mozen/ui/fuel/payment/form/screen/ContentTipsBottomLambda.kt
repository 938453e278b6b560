/*
 * Places content 12 dp under whichever of the tips selector and the limit tips layout ends lower.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class ContentTipsBottomLambda(
    private val layout: ContourLayout,
    private val ui: FuelPaymentFormControllerUi
) : (LayoutContainer) -> YInt {
    override fun invoke(heightOf: LayoutContainer): YInt = with(layout) {
        // Compares the raw pixel values and wraps the larger one back as YInt. For example,
        // bottoms of 300 and 340 give 340 plus 12 dp.
        YInt(maxOf(ui.tipsSelector.bottom().value, ui.limitTipsLayout.bottom().value)) + 12.ydip
    }
}
