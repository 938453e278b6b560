package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.ui.fuel.payment.map.routing.FuelMapFlow

internal class OpenGasStationDetails(
    private val stations: List<String>,
    private val model: FuelPaymentMapViewModel
) : suspend (FuelPaymentMapViewModel.State) -> Unit {
    override suspend fun invoke(state: FuelPaymentMapViewModel.State) {
        // Compared with true, so a null permission flag is treated like a denied one and nothing
        // opens.
        if (state.isPermissionGranted == true) {
            // One id opens that station; several (a cluster) open the station selector.
            model.navigator.handleEvent(FuelMapFlow.Event.FuelStationDetailsRequested(stations.toSet()))
        }
    }
}
