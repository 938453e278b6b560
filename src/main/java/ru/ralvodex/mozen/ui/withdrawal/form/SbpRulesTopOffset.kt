/*
 * Supplies a Contour top-position lambda that places a view after the SBP rules block with a fixed
 * gap, scaled to pixels by the ContourLayout receiver.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

class SbpRulesTopOffset(private val layout: ContourLayout, private val ui: WithdrawalFormControllerUi) : (LayoutContainer) -> YInt {
    override fun invoke(layoutContainer: LayoutContainer): YInt {
        // This is anchored on sbpRulesView, with 16.ydip added.
        return with(layout) { ui.sbpRulesView.bottom() + 16.ydip }
    }
}
