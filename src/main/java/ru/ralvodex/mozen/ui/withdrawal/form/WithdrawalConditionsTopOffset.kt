/*
 * Produces a Contour y value 16 dip below the bottom of withdrawalConditionsView, reading that
 * bottom on every call instead of caching it.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

class WithdrawalConditionsTopOffset(private val layout: ContourLayout, private val ui: WithdrawalFormControllerUi) : (LayoutContainer) -> YInt {
    override fun invoke(layoutContainer: LayoutContainer): YInt {
        return with(layout) { ui.withdrawalConditionsView.bottom() + 16.ydip }
    }
}
