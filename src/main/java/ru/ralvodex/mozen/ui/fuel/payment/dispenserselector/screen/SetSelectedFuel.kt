/*
 * Stores the chosen fuel type id by reaching through the use case to its fuel payment repository
 * and calling saveSelectedFuelTypeId there.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen

import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepositoryImpl
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCaseImpl

internal suspend fun FuelDispenserSelectorViewModel.setSelectedFuel(fuelTypeId: String) {
    ((useCase as FuelPaymentUseCaseImpl).fuelPaymentRepository as FuelPaymentRepositoryImpl).run {
        saveSelectedFuelTypeId(fuelTypeId)
    }
}
