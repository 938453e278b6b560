package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class ContentTopBelowCardLambda(
  private val layout: ContourLayout,
  private val ui: ParkTopUpFormControllerUi
) : (LayoutContainer) -> YInt {
  /**
   * Places the next view 8.ydip below ui.cardSelector's bottom; cardSelector must belong to this
   * layout.
   */
  override fun invoke(container: LayoutContainer): YInt {
    return YInt(
      with(layout) { ui.cardSelector.bottom() + 8.ydip }.value
    )
  }
}
