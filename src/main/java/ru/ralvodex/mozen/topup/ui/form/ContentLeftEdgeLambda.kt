package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

internal object ContentLeftEdgeLambda : (LayoutContainer) -> XInt {
  /**
   * Casts the container to LayoutSpec and reads its parent geometry; any other container type
   * throws ClassCastException.
   */
  override fun invoke(container: LayoutContainer): XInt {
    return XInt(
      (container as ContourLayout.LayoutSpec).parent.d().left
    )
  }
}
