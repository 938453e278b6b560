package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt
import com.squareup.contour.wrappers.ParentGeometry

internal class RootBottomInsetLambda(
  private val layout: ContourLayout
) : (LayoutContainer) -> YInt {
  /**
   * Bottom edge is the parent's a() minus 24.ydip; e.g. a() of 1000 and 24.ydip of 72 gives 928.
   */
  override fun invoke(container: LayoutContainer): YInt {
    return YInt(
      ((container as ContourLayout.LayoutSpec).parent
        .a() - with(layout) { 24.ydip.value })
    )
  }
}
