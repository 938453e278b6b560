/*
 * Turns a State flow into a flow of details for the selected station by wrapping each downstream
 * collector in SelectedFuelStationDetailsCollector.
 */
package ru.ralvodex.mozen.usecase.fuel.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.gas.FuelStationDetails

class SelectedFuelStationDetailsFlow(private val upstream: Flow<FuelPaymentUseCaseImpl.State>) : Flow<FuelStationDetails?> {
  override suspend fun collect(collector: FlowCollector<FuelStationDetails?>) {
    upstream.collect(SelectedFuelStationDetailsCollector(collector))
  }
}
