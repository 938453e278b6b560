/*
 * Turns a State flow into a flow of the selected dispenser by wrapping each downstream collector.
 */
package ru.ralvodex.mozen.usecase.fuel.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.gas.FuelDispenser

class SelectedFuelDispenserFlow(private val upstream: Flow<FuelPaymentUseCaseImpl.State>) : Flow<FuelDispenser?> {
  override suspend fun collect(collector: FlowCollector<FuelDispenser?>) {
    // Collection is cold: each collect call collects the upstream again.
    upstream.collect(SelectedFuelDispenserCollector(collector))
  }
}
