/*
 * Sets the amount title to the state's dispenser number followed by a fixed Russian label.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

class AmountTitleUpdater(private val ui: FuelPaymentFormControllerUi) : (FuelPaymentFormViewModel.State) -> Unit {
  override fun invoke(state: FuelPaymentFormViewModel.State) {
    ui.amountTitle.text = "${state.dispenserNumber} колонка"
  }
}
