/*
 * Loads the selected fuel station's details through the use case and returns either the failure or
 * Unit for the screen's fetch executor.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCaseImpl

internal suspend fun CoroutineScope.fetchContent(
    model: FuelDispenserSelectorViewModel,
    state: FuelDispenserSelectorViewModel.State
): Either<Throwable, Unit> {
    return model.useCase.fetchSelectedFuelStationDetails()
}
