/*
 * Builds a new screen state holding all park balances plus those offering the Benzuber fuel
 * service.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance

/**
 * An empty input yields two empty lists, and the incoming state object is left as it was.
 */
private val benzuberFilter: (
    state: FuelPaymentMapViewModel.State,
    balances: List<ParkBalance>
) -> FuelPaymentMapViewModel.State = { state, balances ->
    val benzuberBalances = balances.filter { balance ->
        balance.fuelServices.contains(FuelService.Benzuber)
    }

    state.copy(
        benzuberBalances = benzuberBalances,
        parkBalances = balances
    )
}
