/*
 * State reducer that stores the given Async fetch status in fetchState, leaving all other state
 * fields unchanged.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.ui.core.entity.Async

private object WithAsyncState : (FuelPaymentMapViewModel.State, Async<Unit>) -> FuelPaymentMapViewModel.State {
    override fun invoke(state: FuelPaymentMapViewModel.State, fetchState: Async<Unit>): FuelPaymentMapViewModel.State =
        state.copy(fetchState = fetchState)
}
