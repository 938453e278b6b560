/*
 * Computes a Contour y value 56 dip below the bottom of balanceView, using the layout receiver for
 * the bottom() and ydip helpers.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

class BalanceViewTopOffset56(private val layout: ContourLayout, private val ui: WithdrawalFormControllerUi) : (LayoutContainer) -> YInt {
    override fun invoke(layoutContainer: LayoutContainer): YInt {
        return with(layout) { ui.balanceView.bottom() + 56.ydip }
    }
}
