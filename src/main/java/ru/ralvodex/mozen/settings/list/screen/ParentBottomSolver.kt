/*
 * Contour Y solver that returns the parent's bottom edge; unlike ParentTopSolver, it applies no
 * padding.
 */
package ru.ralvodex.mozen.settings.list.screen

import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

object ParentBottomSolver : (LayoutContainer) -> YInt {
  override fun invoke(layoutContainer: LayoutContainer): YInt {
    return layoutContainer.parent
      .bottom()
  }
}
