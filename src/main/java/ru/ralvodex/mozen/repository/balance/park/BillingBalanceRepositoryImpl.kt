/*
 * Keeps a local table of park balances in step with the billing backend and exposes it as flows.
 * fetch runs on the IO dispatcher through cacheRegistry.wireUp under one table key. On success it
 * updates the analytics profile with park ids and count, then saves the mapped rows. getAll and
 * getAmountNoContractBalances check cacheRegistry.expired for that same key and drop emissions
 * while it reports expired; get does not check it.
 */
package ru.ralvodex.mozen.repository.balance.park

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.map
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.balance.AggregatorTypeMappersKt.toAggregatorType
import ru.ralvodex.mozen.domain.entity.balance.toRequisiteType
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.balance.Park_balance
import ru.ralvodex.mozen.persistence.balance.park.ParkBalancePersistence
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.wireUp
import ru.ralvodex.mozen.repository.balance.mappes.toParkBalance
import ru.ralvodex.mozen.repository.balance.mappes.toParkBalances

internal class BillingBalanceRepositoryImpl(
    private val api: AuthorizedApi,
    private val cacheRegistry: CacheRegistry,
    private val parkBalancePersistence: ParkBalancePersistence,
    private val analytics: AnalyticsService
) : BillingBalanceRepository {

    /**
     * The single key links the writes in fetch to the expiry checks in both list flows, so it must
     * stay the same in all three places.
     */
    private val tableKey = "BILLING_BALANCE"

    /**
     * Forces sync of the in-DB table with the actual state on backend
     */
    override suspend fun fetch(forceRefresh: Boolean): Either<Throwable, Unit> =
        withContext(Dispatchers.IO) {
            // A missing balances list becomes an empty list rather than an error. Non-park balance
            // types are filtered out before analytics and saving. Analytics counts every park
            // balance, including those toDb later drops, so three park balances with one unknown
            // requisite type give parkCount 3 but only two saved rows.
            cacheRegistry.wireUp(
                key = tableKey,
                force = forceRefresh,
                fetch = { api.getBillingBalances().map { it.balances ?: emptyList() } },
                onSuccess = { balanceNMs ->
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

    /**
     * Has no expiry filter, so it keeps emitting the stored row even when the table key counts as
     * expired.
     */
    override fun get(id: String): Flow<ParkBalance> =
        parkBalancePersistence.get(id).map { dao -> dao.toParkBalance() }

    /**
     * The expiry check runs on each emission. An emission that arrives while the key is expired is
     * skipped, not replaced, so collectors get nothing until a later emission passes the check.
     */
    override fun getAll(): Flow<List<ParkBalance>> =
        parkBalancePersistence.getAll()
            .filterNot { cacheRegistry.expired(tableKey) }
            .map { daos -> daos.toParkBalances() }

    /**
     * Counts the balances whose restriction reason is NoContract. For example, the reasons
     * NoContract, another reason and NoContract give 2. It is gated by the same expiry check as
     * getAll.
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
        // The minimum balance comes as minor units and is stored in RUB.
        val minBalanceMoney = Money(minBalance, Currency.RUB)
        // Adds one more limits entry keyed "fuel_card_virtual_id", built from the top-level fuel
        // card top-up amounts and the balance top-up minimum, so stored limits always include the
        // fuel card even when requisites lacks it.
        val limits = requisites + GetBillingBalancesResultNM.RequisiteLimitsNM(
            id = "fuel_card_virtual_id",
            maxWithdrawAmount = fuelCardTopupMaxAmount,
            minWithdrawAmount = fuelCardTopupMinAmount,
            minTopupAmount = balanceTopupMinAmount
        )
        // Returning null here makes mapNotNull in fetch leave the whole balance out of saveAll.
        val type = withdrawRequisiteType.toRequisiteType() ?: return null
        // The arguments are positional and must follow Park_balance's parameter order. Null UI
        // field lists are stored as empty lists, and a null aggregatorDriverId is stored as "0".
        return Park_balance(
            balanceId,
            parkId,
            text,
            parkInn,
            balance,
            minBalanceMoney,
            limits,
            type,
            toAggregatorType(aggregatorType),
            withdrawalRestrictedReason,
            balanceDetailsUiFields ?: emptyList(),
            accountStateUiFields ?: emptyList(),
            fuelCardTopupAllowed,
            nonResidentWithdrawAllowed,
            balanceTopupBankName,
            sbpAvailable,
            fuelChannels,
            aggregatorDriverId ?: "0",
            roundToRub,
            balanceTopupBankNames,
            employmentType ?: ""
        )
    }
}
