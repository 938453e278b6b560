/*
 * Forwards the chosen dispenser id to the use case, which holds the current dispenser selection.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen

import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCaseImpl

internal suspend fun FuelDispenserSelectorViewModel.selectFuelDispenser(fuelDispenserId: String) {
    useCase.updateSelectedFuelDispenserId(fuelDispenserId)
}
