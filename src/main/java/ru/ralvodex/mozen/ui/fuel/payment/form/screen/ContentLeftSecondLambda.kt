/*
 * Yields the same value as ContentLeftLambda, the parent's left padding plus 16 dp, so views
 * anchored by either share one left edge.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt

internal class ContentLeftSecondLambda(
    private val layout: ContourLayout
) : (LayoutContainer) -> XInt {
    override fun invoke(widthOf: LayoutContainer): XInt = with(layout) {
        XInt(widthOf.parent.padding().left) + 16.xdip
    }
}
