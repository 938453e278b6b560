package ru.ralvodex.mozen.repository.balance.park

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.balance.toAggregatorType
import ru.ralvodex.mozen.domain.entity.balance.toRequisiteType
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.balance.Park_balance
import ru.ralvodex.mozen.persistence.balance.park.ParkBalancePersistence
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.wireUpDefault
import ru.ralvodex.mozen.repository.balance.mappes.toParkBalance
import ru.ralvodex.mozen.repository.balance.mappes.toParkBalances

internal class BillingBalanceRepositoryImpl(
    private val api: AuthorizedApi,
    private val cacheRegistry: CacheRegistry,
    private val parkBalancePersistence: ParkBalancePersistence,
    private val analytics: AnalyticsService
) : BillingBalanceRepository {

    private val tableKey = "BILLING_BALANCE"

    /**
     * Forces sync of the in-DB table with the actual state on backend
     */
    override suspend fun fetch(forceRefresh: Boolean): Either<Throwable, Unit> =
        withContext(Dispatchers.IO) {
            wireUpDefault(
                cacheRegistry = cacheRegistry,
                tableKey = tableKey,
                forceRefresh = forceRefresh,
                loadData = { api.getBillingBalances().map { it.balances ?: emptyList() } },
                saveData = { balanceNMs ->
                    val parkBalances = balanceNMs.filterIsInstance<GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM>()
                    analytics.configure { profile ->
                        profile.copy(
                            parkIds = parkBalances.map { it.parkId },
                            parkCount = parkBalances.count()
                        )
                    }
                    parkBalancePersistence.saveAll(parkBalances.mapNotNull { nm -> nm.toDb() })
                }
            )
        }

    override fun get(id: String): Flow<ParkBalance> =
        parkBalancePersistence.get(id).map { dao -> dao.toParkBalance() }

    override fun getAll(): Flow<List<ParkBalance>> =
        parkBalancePersistence.getAll()
            .filterNot { cacheRegistry.expired(tableKey) }
            .map { daos -> daos.toParkBalances() }

    /**
     * Counts balances whose withdrawal restriction is NoContract; with no matching rows this emits
     * 0.
     */
    override fun getAmountNoContractBalances(): Flow<Int> =
        parkBalancePersistence.getAll()
            .filterNot { cacheRegistry.expired(tableKey) }
            .map { daos ->
                daos.toParkBalances()
                    .map { it.withdrawalRestrictedReason }
                    .filterIsInstance<ParkBalance.RestrictReason.NoContract>()
                    .count()
            }

    // Balances with an unknown requisite type are not stored
    private fun GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM.toDb(): Park_balance? {
        // Balance amounts are always stored in RUB.
        val balanceMoney = Money(balance, Currency.RUB)
        // Adds one more limits entry keyed "fuel_card_virtual_id", built from the top-level fuel
        // card min, max and daily limit fields, so stored limits always include the fuel card even
        // when requisiteLimits lacks it.
        val limits = requisiteLimits + GetBillingBalancesResultNM.RequisiteLimitsNM(
            "fuel_card_virtual_id",
            fuelCardMinAmount,
            fuelCardMaxAmount,
            fuelCardDailyLimit
        )
        val descriptionOrEmpty = description ?: ""
        // Returning null here drops this balance from saveAll through mapNotNull, while analytics
        // above still counts it in parkIds and parkCount.
        val type = requisiteType.toRequisiteType() ?: return null
        return Park_balance(
            id,
            parkId,
            parkName,
            title,
            withdrawalLimit,
            balanceMoney,
            limits,
            type,
            aggregatorType.toAggregatorType(),
            restrictedReason,
            requisites ?: emptyList(),
            linkedCards ?: emptyList(),
            isWithdrawalAllowed,
            isBlocked,
            restrictionMessage,
            isInstantWithdrawal,
            withdrawalOptions,
            descriptionOrEmpty,
            fuelCardEnabled,
            fuelCards,
            comment ?: ""
        )
    }
}
