/*
 * Titles the checkout dialog with the dispenser number and the same label the amount title uses.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

class CheckoutTitleUpdater(private val ui: FuelPaymentFormControllerUi) : (FuelPaymentFormViewModel.State) -> Unit {
  override fun invoke(state: FuelPaymentFormViewModel.State) {
    ui.checkoutDialog.title.text = "${state.dispenserNumber} колонка"
  }
}
