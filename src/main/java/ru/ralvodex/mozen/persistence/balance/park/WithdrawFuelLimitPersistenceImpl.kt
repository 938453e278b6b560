package ru.ralvodex.mozen.persistence.balance.park

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import ru.ralvodex.mozen.persistence.balance.Database
import ru.ralvodex.mozen.persistence.balance.Withdraw_fuel_limits

/**
 * Exposes the stored withdraw fuel limits as a flow that re-emits whenever the underlying table
 * changes.
 */
internal class WithdrawFuelLimitPersistenceImpl(
    private val database: Database
) : WithdrawFuelLimitPersistence {
    override fun get(): Flow<Withdraw_fuel_limits> {
        // The query name is used exactly as generated, including its spelling.
        val query = database.withdrawFuelLimitsQueries.getLimiit()
        // Skip emissions while no limits row is stored
        return query.asFlow().mapToOneOrNull().mapNotNull { it }
    }
}
