/*
 * Gives a Contour y value 16 dip below the bottom of bankSelectorView; with(layout) brings
 * ContourLayout's bottom() and ydip helpers into scope.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

class BankSelectorTopOffset(private val layout: ContourLayout, private val ui: WithdrawalFormControllerUi) : (LayoutContainer) -> YInt {
    override fun invoke(layoutContainer: LayoutContainer): YInt {
        return with(layout) { ui.bankSelectorView.bottom() + 16.ydip }
    }
}
