package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class ContentTopBelowBalanceLambda(
  private val layout: ContourLayout,
  private val ui: ParkTopUpFormControllerUi
) : (LayoutContainer) -> YInt {
  /**
   * Places the next view 16.ydip below ui.balanceSelector's bottom, a wider gap than the 8.ydip used
   * elsewhere.
   */
  override fun invoke(container: LayoutContainer): YInt {
    return YInt(
      with(layout) { ui.balanceSelector.bottom() + 16.ydip }.value
    )
  }
}
