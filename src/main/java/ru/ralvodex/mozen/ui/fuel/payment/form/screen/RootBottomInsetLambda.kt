/*
 * Gives a y position 24 dp above the parent's bottom edge. The ContourLayout is needed only for
 * ydip.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class RootBottomInsetLambda(
    private val layout: ContourLayout
) : (LayoutContainer) -> YInt {
    override fun invoke(heightOf: LayoutContainer): YInt = with(layout) {
        heightOf.parent.bottom() - 24.ydip
    }
}
