/*
 * Pure state reducer that returns a copy of the screen state with only isFuelTopUpHintVisible
 * changed, to false.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

/**
 * Hides the top-up hint.
 */
internal object ClearCardTopUpHintState : (FuelPaymentMapViewModel.State) -> FuelPaymentMapViewModel.State {
    override fun invoke(state: FuelPaymentMapViewModel.State): FuelPaymentMapViewModel.State =
        state.copy(isFuelTopUpHintVisible = false)
}
