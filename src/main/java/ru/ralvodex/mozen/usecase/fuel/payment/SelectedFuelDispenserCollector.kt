/*
 * Maps each State to the dispenser whose id matches selectedFuelDispenserId in the fetched station
 * details, and forwards it downstream.
 */
package ru.ralvodex.mozen.usecase.fuel.payment

import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.gas.FuelDispenser

class SelectedFuelDispenserCollector(private val collector: FlowCollector<FuelDispenser?>) : FlowCollector<FuelPaymentUseCaseImpl.State> {
  override suspend fun emit(value: FuelPaymentUseCaseImpl.State) {
    // Emits null if there are no details, no dispensers or no matching id, so every state produces
    // one emission.
    val selectedDispenser = value.fetchedStationDetails
        ?.dispensers?.find { dispenser -> dispenser.id == value.selectedFuelDispenserId }
    collector.emit(selectedDispenser)
  }
}
