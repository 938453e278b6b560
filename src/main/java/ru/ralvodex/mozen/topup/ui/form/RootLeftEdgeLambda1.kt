/*
 * Stateless singleton that supplies an XInt taken from the parent geometry's d().left for a root
 * view's horizontal constraint.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

internal object RootLeftEdgeLambda1 : (LayoutContainer) -> XInt {
  /**
   * The cast to LayoutSpec throws ClassCastException for any other LayoutContainer.
   */
  override fun invoke(container: LayoutContainer): XInt {
    return XInt(
      (container as ContourLayout.LayoutSpec).parent.d().left
    )
  }
}
