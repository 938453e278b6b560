/*
 * Builds a reducer that puts the given litre amount, null included, into the form state's liters
 * field.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.domain.entity.money.Money

internal class SetLitersReducer(private val money: Money?) : (FuelPaymentFormViewModel.State) -> FuelPaymentFormViewModel.State {
  override fun invoke(state: FuelPaymentFormViewModel.State): FuelPaymentFormViewModel.State {
    return state.copy(liters = money)
  }
}
