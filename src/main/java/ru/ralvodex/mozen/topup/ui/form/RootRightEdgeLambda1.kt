/*
 * Stateless singleton returning the parent geometry's e() as an XInt for a root view's horizontal
 * constraint.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

internal object RootRightEdgeLambda1 : (LayoutContainer) -> XInt {
  /**
   * Casting to LayoutSpec fails with ClassCastException when handed another container type.
   */
  override fun invoke(container: LayoutContainer): XInt {
    return XInt(
      (container as ContourLayout.LayoutSpec).parent.e()
    )
  }
}
