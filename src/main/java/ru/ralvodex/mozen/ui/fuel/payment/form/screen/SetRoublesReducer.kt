/*
 * Builds a reducer that puts the given rouble amount, null included, into the form state's roubles
 * field.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.domain.entity.money.Money

internal class SetRoublesReducer(private val money: Money?) : (FuelPaymentFormViewModel.State) -> FuelPaymentFormViewModel.State {
  override fun invoke(state: FuelPaymentFormViewModel.State): FuelPaymentFormViewModel.State {
    return state.copy(roubles = this.money)
  }
}
