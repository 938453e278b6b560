package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

/**
 * Computes a top Y value from the layout container's parent.d() chain.
 */
internal object ParentTopLambda : (@JvmSuppressWildcards LayoutContainer) -> @JvmSuppressWildcards YInt {
    override operator fun invoke(layoutContainer: LayoutContainer): YInt {
        return YInt(
            layoutContainer
                .parent
                .d()
                .top
        )
    }
}
