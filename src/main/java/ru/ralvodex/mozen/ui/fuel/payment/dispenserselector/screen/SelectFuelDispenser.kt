package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen

import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCaseImpl

/**
 * Throws a cast error if the use case is not FuelPaymentUseCaseImpl.
 */
internal suspend fun FuelDispenserSelectorViewModel.selectFuelDispenser(fuelDispenserId: String) {
    (useCase as FuelPaymentUseCaseImpl).selectFuelDispenser(fuelDispenserId)
}
