/*
 * Gives the right x for content as the parent's right edge minus 16 dp. This mirrors the 16 dp
 * inset used for the left edge.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt

internal class ContentRightLambda(
    private val layout: ContourLayout
) : (LayoutContainer) -> XInt {
    override fun invoke(widthOf: LayoutContainer): XInt = with(layout) {
        widthOf.parent.right() - 16.xdip
    }
}
