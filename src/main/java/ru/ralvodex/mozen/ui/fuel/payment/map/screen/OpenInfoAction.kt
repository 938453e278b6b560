/*
 * Opens the payment rules for the selected fuel type's id under the Benzuber service.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.ui.fuel.payment.common.extensions.openPaymentRules

internal class OpenInfoAction(
    private val model: FuelPaymentMapViewModel
) {
    suspend operator fun invoke(state: FuelPaymentMapViewModel.State) {
        // Does nothing when no fuel type is selected or the selected type has a null id.
        state.selectedFuelType?.id?.let {
            model.benzuberRepository.hasActiveBalance()
            model.urlOpener.openPaymentRules(it, FuelService.Benzuber)
        }
    }
}
