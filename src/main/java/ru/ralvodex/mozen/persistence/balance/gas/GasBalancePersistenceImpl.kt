/*
 * Writes gas balance rows in a single transaction. Exposes the gas balance table as a flow of
 * lists that re-emits whenever the table changes.
 */
package ru.ralvodex.mozen.persistence.balance.gas

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.balance.Database
import ru.ralvodex.mozen.persistence.balance.Gas_balance

class GasBalancePersistenceImpl(
    val database: Database
) : GasBalancePersistence {

    override fun saveAll(list: List<Gas_balance>) {
        ensureBackgroundThread()
        // checked again right before the transaction is started
        ensureBackgroundThread()
        // The batch commits together, and an exception from any insert rolls back the rows already
        // written in this call. An empty list commits nothing.
        database.gasBalanceQueries.transaction {
            list.forEach {
                database.gasBalanceQueries.insert(
                    it.id,
                    it.balance,
                    it.topUpSuggestions,
                    it.paymentSuggestions,
                    it.orderId
                )
            }
        }
    }

    override fun allAsFlow(): Flow<List<Gas_balance>> =
        database.gasBalanceQueries.get_all().asFlow().mapToList(Dispatchers.IO)
}
