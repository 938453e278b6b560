package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

/**
 * Resolves the bottom edge from the pay button's top, so the pay button must already be laid out
 * in the same layout.
 */
internal class BottomTo(private val layout: ContourLayout, private val ui: ParkTopUpFormControllerUi) : (LayoutContainer) -> YInt {
    // Bottom edge sits a small gap above the pay button
    override fun invoke(container: LayoutContainer): YInt {
        return with(layout) { ui.payButton.top() - 8.ydip }
    }
}
