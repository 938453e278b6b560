/*
 * Fetches park limits concurrently for every park balance that offers Benzuber, returning once all
 * fetches finish.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance

private suspend fun loadBenzuberBalances(
    scope: CoroutineScope,
    model: FuelPaymentMapViewModel,
    balances: List<ParkBalance>
) {
    // Uses the caller scope's context, so the async children run in it.
    withContext(scope.coroutineContext) {

        val benzuberBalances = balances.filter { balance ->
            balance.fuelServices.contains(FuelService.Benzuber)
        }

        // An empty filtered list finishes at once; any failed fetch makes awaitAll throw.
        benzuberBalances
            .map { balance -> async { model.fetchParkLimit(balance) } }
            .awaitAll()

    }
}
