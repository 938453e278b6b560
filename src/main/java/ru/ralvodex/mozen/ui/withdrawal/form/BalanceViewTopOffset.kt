package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

class BalanceViewTopOffset(private val layout: ContourLayout, private val ui: WithdrawalFormControllerUi) : (LayoutContainer) -> YInt {
    override fun invoke(layoutContainer: LayoutContainer): YInt {
        // Same anchor as BalanceViewTopOffset56, but the constant passed to ydip is 16 instead of
        // 56.
        return with(layout) { ui.balanceView.bottom() + 16.ydip }
    }
}
