/*
 * Contour y-resolver that returns the toolbar's bottom edge, so a view placed with it starts
 * directly below the toolbar.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

private class ToolbarTopEdge (
    private val layout: ContourLayout,
    private val ui: WithdrawalFormControllerUi
): (LayoutContainer) -> YInt {
    override fun invoke(layoutContainer: LayoutContainer): YInt = with(layout) {
        ui.toolbar.bottom()
    }
}
