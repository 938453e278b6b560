/*
 * Contour y-resolver that returns the parent's top edge with no offset.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

private object ParentTopEdge : (LayoutContainer) -> YInt {
  override fun invoke(layoutContainer: LayoutContainer): YInt = with(layoutContainer) {
    parent.top()
  }
}
