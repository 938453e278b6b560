/*
 * Returns the parent's top padding wrapped as YInt. It is a singleton object because it needs no
 * ContourLayout helpers.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

internal object RootTopLambda : (LayoutContainer) -> YInt {
    override fun invoke(heightOf: LayoutContainer): YInt =
        YInt(heightOf.parent.padding().top)
}
