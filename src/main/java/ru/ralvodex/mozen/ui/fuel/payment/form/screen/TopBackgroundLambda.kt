/*
 * Layout callback that returns the top background's bottom edge, read in the layout's scope.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt

internal class TopBackgroundLambda(
    private val layout: ContourLayout,
    private val controller: FuelPaymentFormControllerUi
) : (@JvmSuppressWildcards YInt) -> @JvmSuppressWildcards YInt {
    override operator fun invoke(top: YInt): YInt {
        // The incoming top is ignored, so only topBackground decides the result.
        return with(layout) { controller.topBackground.bottom() }
    }
}
