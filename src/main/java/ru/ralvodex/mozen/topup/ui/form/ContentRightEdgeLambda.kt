package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

internal object ContentRightEdgeLambda : (LayoutContainer) -> XInt {
  /**
   * Same cast as the left-edge lambda; returns the parent's e() value as the right X edge.
   */
  override fun invoke(container: LayoutContainer): XInt {
    return XInt(
      (container as ContourLayout.LayoutSpec).parent.e()
    )
  }
}
