package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

internal object RootLeftEdgeLambda2 : (LayoutContainer) -> XInt {
  /**
   * Same computation as RootLeftEdgeLambda1: parent d().left, with a cast that throws on other
   * container types.
   */
  override fun invoke(container: LayoutContainer): XInt {
    return XInt(
      (container as ContourLayout.LayoutSpec).parent.d().left
    )
  }
}
