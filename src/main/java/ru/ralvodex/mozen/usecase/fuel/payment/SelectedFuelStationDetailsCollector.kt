/*
 * Maps each State to the fetched station details, but only while those details belong to the
 * currently selected station.
 */
package ru.ralvodex.mozen.usecase.fuel.payment

import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.gas.FuelStationDetails

class SelectedFuelStationDetailsCollector(private val collector: FlowCollector<FuelStationDetails?>) : FlowCollector<FuelPaymentUseCaseImpl.State> {
  override suspend fun emit(value: FuelPaymentUseCaseImpl.State) {
    val fetchedStationDetails = value.fetchedStationDetails
    // Example: details with id "5" and selection "5" emit the details. After switching the
    // selection to "9", null is emitted until new details are fetched.
    val detailsToEmit = if (fetchedStationDetails != null && fetchedStationDetails.id == value.selectedFuelStationId) {
      fetchedStationDetails
    } else {
      null
    }
    collector.emit(detailsToEmit)
  }
}
