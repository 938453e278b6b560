/*
 * Supplies a Y position equal to ui.toolbar's bottom, with no added gap.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class RootTopBelowToolbarLambda(
  private val layout: ContourLayout,
  private val ui: ParkTopUpFormControllerUi
) : (LayoutContainer) -> YInt {
  override fun invoke(container: LayoutContainer): YInt {
    // bottom() is resolved in the layout's scope, so toolbar must be a child of that
    // ContourLayout.
    return YInt(
      with(layout) { ui.toolbar.bottom() }.value
    )
  }
}
