/*
 * Fills the checkout dialog's fuel type and price from the selected fuel type and toggles its two
 * warnings; with no selection the dialog is not touched.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import android.view.View
import ru.ralvodex.mozen.domain.entity.gas.FuelType

class SelectedFuelTypeUpdater(private val ui: FuelPaymentFormControllerUi) : (FuelPaymentFormViewModel.State) -> Unit {
  override fun invoke(state: FuelPaymentFormViewModel.State) {
    state.selectedGasType?.let {
      with(ui.checkoutDialog) {
        fuelTypeValue.text = it.fuelTypeName
        priceValue.text = it.formattedPrice
        val isFuelTypeSupported = FuelType.isSupported(it.fuelTypeId)
        // Exactly one warning is visible: warningText for supported types, pistolWarning
        // otherwise.
        warningText.visibility = if (isFuelTypeSupported) View.VISIBLE else View.GONE
        pistolWarning.visibility = if (isFuelTypeSupported) View.GONE else View.VISIBLE
      }
    }
  }
}
