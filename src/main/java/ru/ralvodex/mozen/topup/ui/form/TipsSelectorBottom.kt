/*
 * Gives Contour a y-position 10 ydip below the bottom edge of the tips selector.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

private class TipsSelectorBottom(
    private val layout: ContourLayout,
    private val controller: ParkTopUpFormControllerUi
) : (LayoutContainer) -> YInt {
    /**
     * The container is ignored; with(layout) supplies the scope that both bottom() and ydip need.
     */
    override fun invoke(
        container: LayoutContainer
    ): YInt = with(layout) { controller.tipsSelector.bottom() + 10.ydip }
}
