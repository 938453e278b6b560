/*
 * Copies the fuel station address from the state into the checkout dialog subtitle.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

class CheckoutSubtitleUpdater(private val ui: FuelPaymentFormControllerUi) : (FuelPaymentFormViewModel.State) -> Unit {
  override fun invoke(state: FuelPaymentFormViewModel.State) {
    ui.checkoutDialog.subtitle.text = state.fuelStationAddress
  }
}
