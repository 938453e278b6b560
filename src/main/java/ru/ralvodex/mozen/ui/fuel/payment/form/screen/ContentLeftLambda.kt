/*
 * Gives the left x for content as the parent's left padding in pixels plus 16 dp. For example, 10
 * px of padding at density 2.0 gives 42 px.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt

internal class ContentLeftLambda(
    private val layout: ContourLayout
) : (LayoutContainer) -> XInt {
    override fun invoke(widthOf: LayoutContainer): XInt = with(layout) {
        XInt(widthOf.parent.padding().left) + 16.xdip
    }
}
