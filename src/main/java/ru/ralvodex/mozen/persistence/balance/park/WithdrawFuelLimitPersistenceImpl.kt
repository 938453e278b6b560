/*
 * Stores and reads per-balance withdraw fuel limits through SQLDelight queries on the balance
 * Database. The reactive reads (get, all) return query flows that emit again whenever the table
 * changes. The blocking read and the write (selectLimits, insertLimits) first check the calling
 * thread.
 */
package ru.ralvodex.mozen.persistence.balance.park

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.persistence.balance.Database
import ru.ralvodex.mozen.persistence.balance.Withdraw_fuel_limits

internal class WithdrawFuelLimitPersistenceImpl(
    private val database: Database
) : WithdrawFuelLimitPersistence {
    override fun get(balanceId: String): Flow<Withdraw_fuel_limits> {
        val query = database.withdrawFuelLimitsQueries.selectLimits(balanceId)
        // Skip emissions while no limits row is stored
        return query.asFlow().mapToOneOrNull().mapNotNull { it }
    }

    /**
     * Emits the whole table again after every change to it.
     */
    override fun all(): Flow<List<Withdraw_fuel_limits>> =
        database.withdrawFuelLimitsQueries.selectAll().asFlow().mapToList()

    override fun selectLimits(balanceId: String): Withdraw_fuel_limits? {
        // The query runs synchronously here, so this must be called from a background thread.
        ensureBackgroundThread()
        return database.withdrawFuelLimitsQueries.selectLimits(balanceId).executeAsOneOrNull()
    }

    override fun insertLimits(
        balanceId: String,
        withdrawFuelLimitsUiFields: List<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM>
    ) {
        ensureBackgroundThread()
        database.withdrawFuelLimitsQueries.insertLimits(balanceId, withdrawFuelLimitsUiFields)
    }
}
