/*
 * Contour y-resolver that returns the parent's bottom edge unchanged, so a view sits flush with
 * it.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

private object ParentBottomEdge : (LayoutContainer) -> YInt {
  override fun invoke(layoutContainer: LayoutContainer): YInt = with(layoutContainer) {
    parent.bottom()
  }
}
