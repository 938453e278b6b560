/*
 * State reducer setting isNearestStationFound to true; NearestStationSearch returns early once
 * this flag is set.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

internal object MarkNearestStationFound : (FuelPaymentMapViewModel.State) -> FuelPaymentMapViewModel.State {
    override fun invoke(state: FuelPaymentMapViewModel.State): FuelPaymentMapViewModel.State {
        return state.copy(isNearestStationFound = true)
    }
}
