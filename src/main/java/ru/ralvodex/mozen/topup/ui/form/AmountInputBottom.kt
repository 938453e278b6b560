/*
 * Supplies a Contour y-position equal to the bottom edge of the controller's amount input.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

private class AmountInputBottom(
    private val layout: ContourLayout,
    private val controller: ParkTopUpFormControllerUi
) : (LayoutContainer) -> YInt {
    /**
     * The container argument is ignored; with(layout) supplies the ContourLayout scope that
     * bottom() needs to resolve.
     */
    override fun invoke(
        container: LayoutContainer
    ): YInt = with(layout) { controller.amountInput.bottom() }
}
