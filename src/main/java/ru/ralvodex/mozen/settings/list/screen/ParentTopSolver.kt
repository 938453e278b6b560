/*
 * Contour Y solver that gives the parent's top padding as a Y position, so views anchored with it
 * start below that padding.
 */
package ru.ralvodex.mozen.settings.list.screen

import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt
import com.squareup.contour.toYInt

object ParentTopSolver : (LayoutContainer) -> YInt {
  override fun invoke(layoutContainer: LayoutContainer): YInt {
    return layoutContainer.parent
      .padding()
      .top
      .toYInt()
  }
}
