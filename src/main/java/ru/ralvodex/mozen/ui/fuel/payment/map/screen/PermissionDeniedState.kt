/*
 * State reducer returning a copy with isPermissionGranted false and all other fields unchanged.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

internal object PermissionDeniedState : (FuelPaymentMapViewModel.State) -> FuelPaymentMapViewModel.State {
    override fun invoke(state: FuelPaymentMapViewModel.State): FuelPaymentMapViewModel.State =
        state.copy(isPermissionGranted = false)
}
