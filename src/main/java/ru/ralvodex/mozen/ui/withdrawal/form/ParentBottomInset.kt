/*
 * Contour y-resolver for a point 24 dp above the parent's bottom; dip comes from the layout and
 * bottom() from the container.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

private class ParentBottomInset (private val layout: ContourLayout) : (LayoutContainer) -> YInt {
  override fun invoke(layoutContainer: LayoutContainer): YInt = with(layoutContainer) {
    parent.bottom() - with(layout) { 24.dip }
  }
}
