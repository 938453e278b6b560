/*
 * Looks for the fuel station the user is standing at: it keeps stations that sell the selected
 * fuel type and lie within 300 m of the user, opens that station's details only when exactly one
 * matches, then marks the search done so later calls do nothing.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import android.location.Location
import timber.log.Timber

internal object NearestStationSearch : (FuelPaymentMapViewModel.State, FuelPaymentMapViewModel) -> Unit {
    override fun invoke(state: FuelPaymentMapViewModel.State, model: FuelPaymentMapViewModel) {
        // A missing input returns without marking, so the search can run again once location,
        // stations and fuel type are all present.
        if (state.isNearestStationFound || state.currentUserLocation == null || state.fuelStations.isEmpty() || state.selectedFuelType == null) return
        val currentUserLocation = state.currentUserLocation
        val currentUserLatLng = Location("").apply {
            // currentUserLocation is a pair read as latitude first, longitude second.
            latitude = currentUserLocation.first.toDouble()
            longitude = currentUserLocation.second.toDouble()
        }

        val nearestStationIds = state.fuelStations.asSequence()
            .filter { station -> station.fuelPrices.any { fuelPrice -> fuelPrice.fuelTypeId == state.selectedFuelType.id } }
            .map { station ->
                Location("").apply {
                    latitude = station.latitude
                    longitude = station.longitude
                } to station.stationId
            }
            // Keep stations within 300 m of the user
            .filter { station ->
                val distance = currentUserLatLng.distanceTo(station.first)
                // distanceTo measures in metres, so 300 is a radius in metres.
                distance <= 300
            }
            .map { it.second }
            .toList()

        Timber.e("nearestStationIds=${nearestStationIds.joinToString()}")

        // Example: two stations in range give size 2, so nothing opens, yet the search is still
        // marked found below.
        if (nearestStationIds.size == 1) {
            val carWashStationIds = nearestStationIds.take(1)
            model.withState(OpenGasStationDetails(carWashStationIds, model))
        }

        model.setState(MarkNearestStationFound)
    }
}
