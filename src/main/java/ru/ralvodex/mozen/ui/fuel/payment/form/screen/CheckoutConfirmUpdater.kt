/*
 * Labels the checkout confirm button with a fixed Russian prefix followed by the requested roubles
 * amount, formatted by formatMoney.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.ui.core.util.formatMoney

class CheckoutConfirmUpdater(private val ui: FuelPaymentFormControllerUi) : (FuelPaymentFormViewModel.State) -> Unit {
  override fun invoke(state: FuelPaymentFormViewModel.State) {
    ui.checkoutDialog.confirmButton.text = "Заправить на " + state.roubles?.formatMoney()
  }
}
