/*
 * Shows the liters value, formatted with formatMoney, in the checkout dialog's volume field.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.ui.core.util.formatMoney

class CheckoutVolumeUpdater(private val ui: FuelPaymentFormControllerUi) : (FuelPaymentFormViewModel.State) -> Unit {
  override fun invoke(state: FuelPaymentFormViewModel.State) {
    // Null liters clears the field to an empty string.
    ui.checkoutDialog.volumeValue.text = state.liters?.let { it.formatMoney().toString() } ?: ""
  }
}
