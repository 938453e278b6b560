/*
 * Fetches short billing balances through a cache registry, stores the park balances locally and
 * records park data in the analytics profile. The stored balances are then exposed as flows of
 * domain objects. fetch runs on the IO dispatcher and hands wireUp a cache key, the force flag,
 * the network call and a success callback. getAll and get read only from persistence, so they show
 * what the last successful fetch saved.
 */
package ru.ralvodex.mozen.repository.balance.park

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.map
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesShortResultNM
import ru.ralvodex.mozen.domain.entity.balance.ShortParkBalance
import ru.ralvodex.mozen.domain.entity.balance.AggregatorTypeMappersKt.toAggregatorType
import ru.ralvodex.mozen.persistence.balance.Short_park_balance
import ru.ralvodex.mozen.persistence.balance.park.ShortParkBalancePersistence
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.wireUp
import ru.ralvodex.mozen.repository.balance.mappes.toShortParkBalance
import timber.log.Timber

class ShortBillingBalanceRepositoryImpl(
    private val api: AuthorizedApi,
    private val cacheRegistry: CacheRegistry,
    private val shortParkBalancePersistence: ShortParkBalancePersistence,
    private val analytics: AnalyticsService
) : ShortBillingBalanceRepository {
    /**
     * A null balances field in the response becomes an empty list, so onSuccess gets an empty list
     * rather than null.
     */
    override suspend fun fetch(forceRefresh: Boolean): Either<Throwable, Unit> = withContext(Dispatchers.IO) {
        cacheRegistry.wireUp(
            key = "BILLING_BALANCE_SHORT",
            force = forceRefresh,
            fetch = {
                api.getBillingBalancesShort()
                    .map { it.balances ?: emptyList() }
            },
            onSuccess = { balance ->
                updateUserProfile(balance)
                shortParkBalancePersistence.saveAll(
                    balance
                        .filterIsInstance<GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM>()
                        .map {
                            // Only ParkBalanceNM entries are persisted here, while
                            // updateUserProfile is given the full list. The arguments are
                            // positional, so their order must match the Short_park_balance
                            // constructor.
                            Short_park_balance(
                                it.balanceId,
                                it.parkId,
                                it.text,
                                it.balance,
                                toAggregatorType(it.aggregatorType),
                                it.fuelChannels
                            )
                        }
                )
            }
        )
    }

    /**
     * Each emission from persistence is logged raw, then every row is mapped to ShortParkBalance.
     */
    override fun getAll(): Flow<List<ShortParkBalance>> {
        return shortParkBalancePersistence.getAll()
            .onEach { Timber.d("ABART BAL $it") }
            .map { list -> list.map { it.toShortParkBalance() } }
    }

    /**
     * Maps each emitted stored row for this id to the domain type.
     */
    override fun get(id: String): Flow<ShortParkBalance> {
        return shortParkBalancePersistence.get(id)
            .map { it.toShortParkBalance() }
    }

    // Stores the park ids and their count in the analytics user profile
    private fun updateUserProfile(balances: List<GetBillingBalancesShortResultNM.ShortBillingBalanceNM>) {
        // The parameter holds every balance kind, so it is filtered again: three park entries plus
        // one other entry give parkCount 3.
        val parkBalances = balances
            .filterIsInstance<GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM>()
        // configure passes in the current profile, and the copy replaces only parkIds and
        // parkCount.
        analytics.configure { profile ->
            profile.copy(
                parkIds = parkBalances.map { it.parkId },
                parkCount = parkBalances.size
            )
        }
    }
}
