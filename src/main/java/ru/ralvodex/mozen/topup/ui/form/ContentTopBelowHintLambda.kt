package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class ContentTopBelowHintLambda(
  private val layout: ContourLayout,
  private val ui: ParkTopUpFormControllerUi
) : (LayoutContainer) -> YInt {
  /**
   * Places the next view 8.ydip below the bottom of ui.hintView, so hintView must be laid out in the
   * same ContourLayout.
   */
  override fun invoke(container: LayoutContainer): YInt {
    return YInt(
      with(layout) { ui.hintView.bottom() + 8.ydip }.value
    )
  }
}
