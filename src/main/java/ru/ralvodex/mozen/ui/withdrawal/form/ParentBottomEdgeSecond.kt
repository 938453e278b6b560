/*
 * Contour y-resolver with the same behaviour: it returns the parent's bottom edge with no offset.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

private object ParentBottomEdgeSecond : (LayoutContainer) -> YInt {
  override fun invoke(layoutContainer: LayoutContainer): YInt = with(layoutContainer) {
    parent.bottom()
  }
}
