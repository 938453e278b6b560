/*
 * Marks the location permission as granted in a copy of the screen state, leaving every other
 * field unchanged.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

internal class OnPermissionGrantedStateReducer : (FuelPaymentMapViewModel.State) -> FuelPaymentMapViewModel.State {
    override fun invoke(state: FuelPaymentMapViewModel.State): FuelPaymentMapViewModel.State {
        return state.copy(
            isPermissionGranted = true
        )
    }
}
