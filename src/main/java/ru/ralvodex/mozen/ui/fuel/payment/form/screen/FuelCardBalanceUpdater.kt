/*
 * Passes a non-null fuel card balance to the header; a null balance leaves the header's balance
 * untouched.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

class FuelCardBalanceUpdater(private val ui: FuelPaymentFormControllerUi) : (FuelPaymentFormViewModel.State) -> Unit {
  override fun invoke(state: FuelPaymentFormViewModel.State) {
    state.fuelCardBalance?.let {
      ui.header.setBalance(it)
    }
  }
}
