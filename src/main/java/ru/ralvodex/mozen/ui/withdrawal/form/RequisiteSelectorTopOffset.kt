/*
 * Yields a Contour y value 16 dip below the bottom of requisiteSelectorView, with the
 * ContourLayout receiver converting 16 to pixels through ydip.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

class RequisiteSelectorTopOffset(private val layout: ContourLayout, private val ui: WithdrawalFormControllerUi) : (LayoutContainer) -> YInt {
    override fun invoke(layoutContainer: LayoutContainer): YInt {
        return with(layout) { ui.requisiteSelectorView.bottom() + 16.ydip }
    }
}
