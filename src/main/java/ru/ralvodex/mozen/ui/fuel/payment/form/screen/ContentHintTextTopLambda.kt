/*
 * Computes a y position 12 dp under the hint text's bottom edge. The edge is read from the shared
 * ui object each time Contour resolves the layout.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class ContentHintTextTopLambda(
    private val layout: ContourLayout,
    private val ui: FuelPaymentFormControllerUi
) : (LayoutContainer) -> YInt {
    override fun invoke(heightOf: LayoutContainer): YInt = with(layout) {
        ui.hintText.bottom() + 12.ydip
    }
}
