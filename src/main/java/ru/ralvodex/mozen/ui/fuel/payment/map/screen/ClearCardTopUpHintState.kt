package ru.ralvodex.mozen.ui.fuel.payment.map.screen

/**
 * Hides the hint and drops its content together, so no stale hint remains.
 */
private object ClearCardTopUpHintState : (FuelPaymentMapViewModel.State) -> FuelPaymentMapViewModel.State {
    override fun invoke(state: FuelPaymentMapViewModel.State): FuelPaymentMapViewModel.State =
        state.copy(isCardTopUpHintVisible = false, cardTopUpHint = null)
}
