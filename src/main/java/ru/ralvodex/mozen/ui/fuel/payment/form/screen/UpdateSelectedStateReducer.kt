/*
 * Stores the Async status of the station details refetch in proceedState via clearValue, the same
 * field that payment requests update.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.clearValue

internal object UpdateSelectedStateReducer :
  (FuelPaymentFormViewModel.State, Async<*>) -> FuelPaymentFormViewModel.State {
  override fun invoke(
    p1: FuelPaymentFormViewModel.State,
    p2: Async<*>,
  ): FuelPaymentFormViewModel.State {
    return p1.copy(
      proceedState = p2.clearValue()
    )
  }

}
