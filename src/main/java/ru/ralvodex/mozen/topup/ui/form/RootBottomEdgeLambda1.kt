package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt
import com.squareup.contour.wrappers.ParentGeometry

internal object RootBottomEdgeLambda1 : (LayoutContainer) -> YInt {
  /**
   * Returns the parent geometry's a() as the bottom Y edge; the cast throws on other containers.
   */
  override fun invoke(container: LayoutContainer): YInt {
    return YInt(
      (container as ContourLayout.LayoutSpec).parent.a()
    )
  }
}
