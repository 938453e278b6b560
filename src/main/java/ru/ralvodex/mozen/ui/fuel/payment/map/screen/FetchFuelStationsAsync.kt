/*
 * Loads fuel stations from one of two repository sources, picked by whether the Benzuber
 * repository reports an active balance; forceReload is passed through.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.base.control.Either

internal object FetchFuelStationsAsync : suspend (FuelPaymentMapViewModel, Boolean) -> Either<Throwable, Unit> {
    override suspend fun invoke(model: FuelPaymentMapViewModel, forceReload: Boolean): Either<Throwable, Unit> {
        val isBenzuberKarma = model.benzuberRepository.hasActiveBalance()
        // Example: hasActiveBalance returning false selects the GPN fetch.
        return if (!isBenzuberKarma) {
            model.fuelRepository.fetchGPNFuelStations(forceReload)
        } else {
            model.fuelRepository.fetchBenzuberFuelStations(forceReload)
        }
    }
}
