/*
 * Stateless singleton that yields the parent geometry's a() as a YInt whenever Contour evaluates
 * this vertical constraint.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt
import com.squareup.contour.wrappers.ParentGeometry

internal object RootBottomEdgeLambda2 : (LayoutContainer) -> YInt {
  /**
   * Same as RootBottomEdgeLambda1: parent a() after casting the container.
   */
  override fun invoke(container: LayoutContainer): YInt {
    // The value is read anew on every call, so nothing carries over between layout passes.
    return YInt(
      (container as ContourLayout.LayoutSpec).parent.a()
    )
  }
}
