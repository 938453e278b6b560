/*
 * Holds no state, so one shared instance serves every layout pass; it supplies parent d().top as a
 * YInt.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt
import com.squareup.contour.wrappers.ParentGeometry

internal object RootTopEdgeLambda2 : (LayoutContainer) -> YInt {
  /**
   * Same as RootTopEdgeLambda1: parent d().top after casting the container.
   */
  override fun invoke(container: LayoutContainer): YInt {
    // Wrapping in YInt types the value as vertical, so Kotlin rejects it where an XInt is
    // expected.
    return YInt(
      (container as ContourLayout.LayoutSpec).parent.d().top
    )
  }
}
