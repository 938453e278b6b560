/*
 * Returns a fixed 56 dp height and ignores the container. At density 3.0 this resolves to 168 px.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal class RootHeightLambda(
    private val layout: ContourLayout
) : (LayoutContainer) -> YInt {
    override fun invoke(heightOf: LayoutContainer): YInt = with(layout) {
        56.ydip
    }
}
