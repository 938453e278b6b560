package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

class PhoneInputLayoutTopOffset(private val layout: ContourLayout, private val ui: WithdrawalFormControllerUi) : (LayoutContainer) -> YInt {
    override fun invoke(layoutContainer: LayoutContainer): YInt {
        // The offset is derived from phoneInputField, so that view must be laid out before this
        // one.
        return with(layout) { ui.phoneInputField.bottom() + 16.ydip }
    }
}
