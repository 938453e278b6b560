package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt

/**
 * Computes an X value 16 units left of the parent's right edge, with 16 converted through
 * layout's xdip.
 */
internal class RightToParentLambda(
    private val layout: ContourLayout
) : (@JvmSuppressWildcards LayoutContainer) -> @JvmSuppressWildcards XInt {
    override operator fun invoke(layoutContainer: LayoutContainer): XInt {
        return layoutContainer
            .parent
            .right() -
                with(layout) { 16.xdip }
    }
}
