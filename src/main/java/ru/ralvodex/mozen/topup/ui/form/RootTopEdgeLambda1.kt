/*
 * Stateless singleton that supplies a YInt from the parent geometry's d().top for a root view's
 * vertical constraint.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt
import com.squareup.contour.wrappers.ParentGeometry

internal object RootTopEdgeLambda1 : (LayoutContainer) -> YInt {
  /**
   * The cast to LayoutSpec throws ClassCastException for any other LayoutContainer.
   */
  override fun invoke(container: LayoutContainer): YInt {
    return YInt(
      (container as ContourLayout.LayoutSpec).parent.d().top
    )
  }
}
