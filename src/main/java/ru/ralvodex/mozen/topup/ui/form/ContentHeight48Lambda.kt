package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

/**
 * Supplies a fixed height of 48.ydip for a view in the content layout; the value is recomputed on
 * each layout pass rather than cached.
 */
internal class ContentHeight48Lambda(
  private val layout: ContourLayout
) : (LayoutContainer) -> YInt {
  override fun invoke(
    container: LayoutContainer
  ): YInt {
    return YInt(
      with(layout) { 48.ydip.value }
    )
  }
}
