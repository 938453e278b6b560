package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt

/**
 * Places the item 20 units below amountInput's bottom, with 20 converted through layout.ydip; the
 * container argument is unused.
 */
internal class AmountTopLambda(
    private val layout: ContourLayout,
    private val controller: FuelPaymentFormControllerUi
) : (@JvmSuppressWildcards LayoutContainer) -> @JvmSuppressWildcards YInt {
    override operator fun invoke(layoutContainer: LayoutContainer): YInt {
        return with(layout) { controller.amountInput.bottom() + 20.ydip }
    }
}
