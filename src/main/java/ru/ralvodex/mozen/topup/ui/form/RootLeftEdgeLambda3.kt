package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

internal object RootLeftEdgeLambda3 : (LayoutContainer) -> XInt {
  /**
   * Same computation as the other root left-edge lambdas: parent d().left after the cast.
   */
  override fun invoke(container: LayoutContainer): XInt {
    return XInt(
      (container as ContourLayout.LayoutSpec).parent.d().left
    )
  }
}
