/*
 * Stores the captured coordinates as a latitude-then-longitude pair in a copy of the screen state,
 * replacing any earlier location while other fields stay unchanged.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

internal class OnUserLocationChangedStateReducer(
    private val latitude: Double,
    private val longitude: Double
) : (FuelPaymentMapViewModel.State) -> FuelPaymentMapViewModel.State {
    override fun invoke(state: FuelPaymentMapViewModel.State): FuelPaymentMapViewModel.State {
        return state.copy(
            currentUserLocation = latitude to longitude
        )
    }
}
