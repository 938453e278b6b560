/*
 * Contour x-resolver that returns the parent's right edge with no offset.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt

private object ParentRightEdge : (LayoutContainer) -> XInt {
  override fun invoke(layoutContainer: LayoutContainer): XInt = with(layoutContainer) {
    parent.right()
  }
}
