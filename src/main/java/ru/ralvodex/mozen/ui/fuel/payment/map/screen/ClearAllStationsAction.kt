/*
 * Suspend action that asks the model's fuel repository to clear all stored stations.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

private object ClearAllStationsAction : suspend (FuelPaymentMapViewModel) -> Unit {
    override suspend fun invoke(model: FuelPaymentMapViewModel) {
        model.fuelRepository.clearAllStations()
    }
}
