/*
 * Contour x-resolver that returns the parent's left edge with no offset.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt

private object ParentLeftEdge : (LayoutContainer) -> XInt {
  override fun invoke(layoutContainer: LayoutContainer): XInt = with(layoutContainer) {
    parent.left()
  }
}
