/*
 * Holds no state, so one shared instance can serve every layout pass; it supplies parent e() as an
 * XInt.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

internal object RootRightEdgeLambda2 : (LayoutContainer) -> XInt {
  /**
   * Same as RootRightEdgeLambda1: parent e() after casting the container.
   */
  override fun invoke(container: LayoutContainer): XInt {
    // Wrapping in XInt types the value as horizontal, so Kotlin rejects it where a YInt is
    // expected.
    return XInt(
      (container as ContourLayout.LayoutSpec).parent.e()
    )
  }
}
