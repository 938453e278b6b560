/*
 * Contour y-resolver giving a position 16 dp above the continue button's top, using the layout's
 * scope for top() and dip.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

private class ContinueButtonBottomInset (
    private val layout: ContourLayout,
    private val ui: WithdrawalFormControllerUi
) : (LayoutContainer) -> YInt {

  override fun invoke(layoutContainer: LayoutContainer): YInt = with(layout) {
    ui.continueButton.top() - 16.dip
  }
}
