package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class ContentTopBelowCardLambda(
  private val layout: ContourLayout,
  private val ui: ParkTopUpFormControllerUi
) : (LayoutContainer) -> YInt {
  /**
   * Places the next view j(8) below ui.cardSelector's bottom; cardSelector must belong to this
   * layout.
   */
  override fun invoke(container: LayoutContainer): YInt {
    return YInt(
      with(layout) { b(ui.cardSelector) + j(8) }
    )
  }
}
