package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

class ParkInfoTopOffset(private val layout: ContourLayout, private val ui: WithdrawalFormControllerUi) : (LayoutContainer) -> YInt {
    override fun invoke(layoutContainer: LayoutContainer): YInt {
        // The value from parkInfoView plus 16.ydip is recomputed on every layout pass.
        return with(layout) { ui.parkInfoView.bottom() + 16.ydip }
    }
}
