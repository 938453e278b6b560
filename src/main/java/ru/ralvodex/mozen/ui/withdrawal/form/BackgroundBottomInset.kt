/*
 * Contour y-resolver that places an edge 8 dp above the top of the background view.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

private class BackgroundBottomInset (
    private val layout: ContourLayout,
    private val ui: WithdrawalFormControllerUi
) : (LayoutContainer) -> YInt {

  /**
   * Reads inside the layout's scope so that top() and dip are available; 8.dip scales with screen
   * density.
   */
  override fun invoke(layoutContainer: LayoutContainer): YInt = with(layout) {
    ui.backgroundView.top() - 8.dip
  }
}
