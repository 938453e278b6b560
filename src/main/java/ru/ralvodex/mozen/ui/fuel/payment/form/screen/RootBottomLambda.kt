/*
 * Returns the parent's bottom edge. It is a singleton object because it reads only its argument
 * and needs no layout helpers.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal object RootBottomLambda : (LayoutContainer) -> YInt {
    override fun invoke(parent: LayoutContainer): YInt =
        parent.parent.bottom()
}
