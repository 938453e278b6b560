/*
 * Serves per-balance fuel withdrawal limits from local persistence and refreshes them from the
 * network through the cache registry. fetch downloads the "benzuber" limits and stores the driver
 * UI fields under the balance id. The one-shot queries and the flows read those stored rows and
 * map them to BalanceDetailsUiField lists. Money rows give the driver minimum, and the first
 * Generic field gives the park limit in roubles. Hand-written Flow and FlowCollector pairs adapt
 * the persistence flows, mapping each emitted row before passing it on.
 */
package ru.ralvodex.mozen.repository.balance.park

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.domain.entity.balance.BalanceDetailsUiField
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.balance.Withdraw_fuel_limits
import ru.ralvodex.mozen.persistence.balance.park.WithdrawFuelLimitPersistence
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.wireUp
import ru.ralvodex.mozen.repository.datamappers.balance.mapToUiFields

class WithdrawFuelLimitsRepositoryImpl(
    private val api: AuthorizedApi,
    private val cacheRegistry: CacheRegistry,
    private val withdrawFuelLimitPersistence: WithdrawFuelLimitPersistence
) : WithdrawFuelLimitsRepository {

    /**
     * Returns null when no row is stored for the balance or its fields hold no MoneyRow. Otherwise
     * it returns the smallest money, so rows of 500 and 300 give 300.
     */
    override suspend fun driverMinLimit(balanceId: String): Money? = withContext(Dispatchers.IO) {
        withdrawFuelLimitPersistence.selectLimits(balanceId)
            ?.withdrawFuelLimitsUiFields
            ?.mapToUiFields()
            ?.filterIsInstance<BalanceDetailsUiField.MoneyRow>()
            ?.minOfOrNull { it.money }
    }

    override suspend fun fetch(balanceId: String): Either<Throwable, Unit> = withContext(Dispatchers.IO) {
        // The balance id is part of the key, so each balance is tracked separately in the cache
        // registry.
        val key = "CACHE_KEY_BENZUBER_FUEL_LIMIT:$balanceId"
        // The driver fields are written to persistence under balanceId only in the success
        // callback. The Either produced by wireUp is returned unchanged.
        cacheRegistry.wireUp(
            key = key,
            force = false,
            fetch = { api.getWithdrawFuelLimits("benzuber", balanceId) },
            onSuccess = { driverLimits ->
                val driverLimitsUiFields = driverLimits.driverWithdrawFuelLimitsUiFields
                withdrawFuelLimitPersistence
                    .insertLimits(balanceId, driverLimitsUiFields)
            })
    }

    /**
     * Only the first Generic field is used, and its parkFuelLimit is always wrapped as RUB. The
     * result is null when no row or no Generic field exists.
     */
    override suspend fun parkLimit(balanceId: String): Money? = withContext(Dispatchers.IO) {
        withdrawFuelLimitPersistence.selectLimits(balanceId)
            ?.withdrawFuelLimitsUiFields
            ?.mapToUiFields()
            ?.filterIsInstance<BalanceDetailsUiField.Generic>()
            ?.firstOrNull()
            ?.let { Money(it.parkFuelLimit, Currency.RUB) }
    }

    override fun get(balanceId: String): Flow<List<BalanceDetailsUiField>> =
        GetFlow(withdrawFuelLimitPersistence.get(balanceId))

    /**
     * Each collect call starts a new collection of the persistence flow, so this flow adds no
     * sharing or caching of its own.
     */
    private class GetFlow(val source: Flow<Withdraw_fuel_limits>) : Flow<List<BalanceDetailsUiField>> {
        override suspend fun collect(collector: FlowCollector<List<BalanceDetailsUiField>>) {
            source.collect(GetCollector(collector))
        }
    }

    private class GetCollector(val collector: FlowCollector<List<BalanceDetailsUiField>>) :
        FlowCollector<Withdraw_fuel_limits> {
        /**
         * The stored fields are mapped again on every emission from persistence.
         */
        override suspend fun emit(value: Withdraw_fuel_limits) {
            collector.emit(value.withdrawFuelLimitsUiFields.mapToUiFields())
        }
    }


    override fun getAll(): Flow<List<Pair<String, List<BalanceDetailsUiField>>>> =
        AllFlow(withdrawFuelLimitPersistence.all())

    private class AllFlow(val source: Flow<List<Withdraw_fuel_limits>>) : Flow<List<Pair<String, List<BalanceDetailsUiField>>>> {
        override suspend fun collect(collector: FlowCollector<List<Pair<String, List<BalanceDetailsUiField>>>>) {
            source.collect(AllCollector(collector))
        }
    }

    private class AllCollector(val collector: FlowCollector<List<Pair<String, List<BalanceDetailsUiField>>>>) :
        FlowCollector<List<Withdraw_fuel_limits>> {
        override suspend fun emit(value: List<Withdraw_fuel_limits>) {
            // Pairs each stored row's balanceId with its mapped fields and keeps the order of the
            // source list.
            collector.emit(value.map { it.balanceId to it.withdrawFuelLimitsUiFields.mapToUiFields() })
        }
    }


    /**
     * Chains two adapters: stored rows are first mapped to fields, then reduced to their minimum
     * money.
     */
    override fun getMinLimit(balanceId: String): Flow<Money> =
        MinLimitFlow(MinLimitRowsFlow(withdrawFuelLimitPersistence.get(balanceId)))

    private class MinLimitRowsFlow(val source: Flow<Withdraw_fuel_limits>) : Flow<List<BalanceDetailsUiField>> {
        override suspend fun collect(collector: FlowCollector<List<BalanceDetailsUiField>>) {
            source.collect(MinLimitRowsCollector(collector))
        }
    }

    private class MinLimitRowsCollector(val collector: FlowCollector<List<BalanceDetailsUiField>>) :
        FlowCollector<Withdraw_fuel_limits> {
        override suspend fun emit(value: Withdraw_fuel_limits) {
            collector.emit(value.withdrawFuelLimitsUiFields.mapToUiFields())
        }
    }

    private class MinLimitFlow(val source: Flow<List<BalanceDetailsUiField>>) : Flow<Money> {
        override suspend fun collect(collector: FlowCollector<Money>) {
            source.collect(MinLimitCollector(collector))
        }
    }

    private class MinLimitCollector(val collector: FlowCollector<Money>) :
        FlowCollector<List<BalanceDetailsUiField>> {
        /**
         * A row set that holds no MoneyRow has no minimum, so nothing is emitted for it.
         */
        override suspend fun emit(value: List<BalanceDetailsUiField>) {
            // Returning here drops the emission instead of sending null downstream. For example,
            // money rows of 500 and 300 emit 300.
            val top = value.filterIsInstance<BalanceDetailsUiField.MoneyRow>()
                .minOfOrNull { it.money } ?: return
            // Nothing deduplicates, so an unchanged minimum is emitted again whenever persistence
            // emits.
            collector.emit(top)
        }
    }
}
