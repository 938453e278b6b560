/*
 * Gives the top y for content as the parent's top padding in pixels plus 24 dp, so the first row
 * sits below the padding.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class ContentTitleTopLambda(
    private val layout: ContourLayout
) : (LayoutContainer) -> YInt {
    override fun invoke(heightOf: LayoutContainer): YInt = with(layout) {
        YInt(heightOf.parent.padding().top) + 24.ydip
    }
}
