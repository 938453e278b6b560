/*
 * Opens the payment rules for the selected fuel type with the Benzuber fuel service; with no fuel
 * type selected, it returns without opening anything.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.ui.fuel.payment.common.extensions.openPaymentRules

internal class ShowHelpAction(
  private val model: FuelPaymentFormViewModel
) : suspend (FuelPaymentFormViewModel.State) -> Unit {

  override suspend fun invoke(state: FuelPaymentFormViewModel.State) {
    val fuelTypeId = state.selectedFuelTypeId ?: return
    model.benzuberRepository.hasActiveBalance()
    model.urlOpener.openPaymentRules(
      fuelTypeId = fuelTypeId,
      fuelService = FuelService.Benzuber
    )
  }
}
