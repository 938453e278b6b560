/*
 * Keeps the fuel balance in local storage and exposes it as a stream. fetch runs on the IO
 * dispatcher and hands a network call and a save step to cacheRegistry.wireUp under the key
 * "FUEL_BALANCE", passing the force flag through. The save step maps each network balance to a
 * Gas_balance row and saves them all. get reads those rows back as a Flow and turns the single row
 * into a GasBalance, so collectors of get see whatever fetch last stored.
 */
package ru.ralvodex.mozen.repository.balance.fuel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.map
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.domain.entity.balance.GasBalance
import ru.ralvodex.mozen.persistence.balance.Gas_balance
import ru.ralvodex.mozen.persistence.balance.gas.GasBalancePersistence
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.wireUp
import timber.log.Timber

class FuelBalanceRepositoryImpl(
    private val api: AuthorizedApi,
    private val cacheRegistry: CacheRegistry,
    private val gasBalancePersistence: GasBalancePersistence
) : FuelBalanceRepository {

    /**
     * The result is whatever wireUp returns, with a failure on the left side of Either.
     */
    override suspend fun fetch(forceRefresh: Boolean): Either<Throwable, Unit> {
        // Moves the network call and the database write off the caller's thread.
        return withContext(Dispatchers.IO) {
            // A null balance list becomes an empty list, missing suggestion lists are stored as
            // empty, and orderId is copied as is.
            cacheRegistry.wireUp(
                key = "FUEL_BALANCE",
                force = forceRefresh,
                fetch = {
                    api.getFuelBalances().map { it.balances.orEmpty() }
                },
                onSuccess = { networkModels ->
                    gasBalancePersistence.saveAll(networkModels.map { networkModel ->
                        Gas_balance(
                            id = networkModel.balanceId,
                            balance = networkModel.balance,
                            topUpSuggestions = networkModel.fuelCardTopUpAmountSuggestions.orEmpty(),
                            paymentSuggestions = networkModel.fuelOrderAmountSuggestions.orEmpty(),
                            orderId = networkModel.currentOrderId
                        )
                    })
                }
            )
        }
    }

    override fun get(): Flow<GasBalance?> =
        gasBalancePersistence.allAsFlow().onEach { Timber.d("ABART") }.map {
            Timber.d("ABART $it")
            // Every emission must hold zero or one row. Two or more rows throw
            // IllegalStateException inside the flow, ending it for the collector, with a message
            // listing their ids.
            check(it.size <= 1) { "wtf gas balance must be only one but found: ${it.joinToString { it.id }}" }
            // An empty table emits null, for example before any successful fetch.
            it.firstOrNull()?.let {
                GasBalance(
                    id = it.id,
                    balance = it.balance,
                    topUpSuggestions = it.topUpSuggestions,
                    paymentSuggestions = it.paymentSuggestions,
                    orderId = it.orderId
                )
            }
        }

}
