package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.ui.fuel.payment.map.routing.FuelMapFlow

internal class OpenGasStationDetailsAction(
    private val model: FuelPaymentMapViewModel,
    private val stations: List<FuelStation>
) {
    suspend operator fun invoke(state: FuelPaymentMapViewModel.State) {
        // Compared with true, so a null permission flag is treated like a denied one and nothing
        // opens.
        if (state.isPermissionGranted == true) {
            // Only the first station is opened, and an empty list throws NoSuchElementException.
            val clusterElement = stations.first()
            model.navigator.handleEvent(FuelMapFlow.Event.FuelStationDetailsRequested(clusterElement))
        }
    }
}
