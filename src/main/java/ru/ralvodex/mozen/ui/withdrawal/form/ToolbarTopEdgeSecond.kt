/*
 * Contour y-resolver that returns the toolbar's bottom edge, resolved in the layout's scope, so a
 * view starts directly below the toolbar.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

private class ToolbarTopEdgeSecond (
    private val layout: ContourLayout,
    private val ui: WithdrawalFormControllerUi
): (LayoutContainer) -> YInt {
  override fun invoke(layoutContainer: LayoutContainer): YInt = with(layout) {
    ui.toolbar.bottom()
  }
}
