package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class ContentTopBelowBalanceLambda(
  private val layout: ContourLayout,
  private val ui: ParkTopUpFormControllerUi
) : (LayoutContainer) -> YInt {
  /**
   * Places the next view j(16) below ui.balanceSelector's bottom, a wider gap than the j(8) used
   * elsewhere.
   */
  override fun invoke(container: LayoutContainer): YInt {
    return YInt(
      with(layout) { b(ui.balanceSelector) + j(16) }
    )
  }
}
