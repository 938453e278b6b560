/*
 * Routes a top-up request: with an active Benzuber balance it opens card top-up or available
 * limits, and without one it opens GPN card top-up.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.ui.fuel.payment.map.routing.FuelMapFlow

internal class ShowCardTopUpAction(
    private val model: FuelPaymentMapViewModel
) {
    suspend operator fun invoke(state: FuelPaymentMapViewModel.State) {
        if (model.benzuberRepository.hasActiveBalance()) {
            // Two or more park balances go to card top-up; one or none go to the available limits
            // screen.
            if (state.parkBalances.size > 1) {
                model.navigator.handleEvent(FuelMapFlow.Event.BenzuberCardTopUpRequested)
            } else {
                model.navigator.handleEvent(FuelMapFlow.Event.BenzuberAvailableLimitsRequested)
            }
        } else {
            model.navigator.handleEvent(FuelMapFlow.Event.GPNCardTopUpRequested)
        }
    }
}
