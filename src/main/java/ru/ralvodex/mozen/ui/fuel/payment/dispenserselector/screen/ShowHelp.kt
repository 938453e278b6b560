/*
 * Opens the payment rules for the selected fuel type, always passing the Benzuber fuel service.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen

import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.ui.fuel.payment.common.extensions.openPaymentRules

internal suspend fun FuelDispenserSelectorViewModel.showHelp(state: FuelDispenserSelectorViewModel.State) {
    val fuelService = FuelService.Benzuber
    // Does nothing while no fuel type has been selected.
    state.selectedFuelTypeId?.let {
        benzuberRepository.hasActiveBalance()
        urlOpener.openPaymentRules(
            fuelTypeId = it,
            fuelService = fuelService
        )
    }
}
