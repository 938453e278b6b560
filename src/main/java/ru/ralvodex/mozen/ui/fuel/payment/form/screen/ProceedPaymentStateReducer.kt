/*
 * Stores the payment request's Async status in the form state's proceedState, passing it through
 * clearValue rather than storing it as received.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.clearValue

internal object ProceedPaymentStateReducer :        (FuelPaymentFormViewModel.State, Async<*>) -> FuelPaymentFormViewModel.State {
  override fun invoke(p1: FuelPaymentFormViewModel.State, p2: Async<*>): FuelPaymentFormViewModel.State =
    p1.copy(
      proceedState = p2.clearValue()
    )
}
