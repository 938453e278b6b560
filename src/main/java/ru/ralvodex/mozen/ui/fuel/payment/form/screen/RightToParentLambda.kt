package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt

/**
 * Computes an X value 16 units left of layoutContainer.a().e(), with 16 converted through
 * layout.i.
 */
internal class RightToParentLambda(
    private val layout: ContourLayout
) : (@JvmSuppressWildcards LayoutContainer) -> @JvmSuppressWildcards XInt {
    override operator fun invoke(layoutContainer: LayoutContainer): XInt {
        return layoutContainer
            .a()
            .e() -
                layout.i(16)
    }
}
