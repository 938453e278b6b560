/*
 * Mirrors the park balance persistence for the short park table, whose rows carry six columns.
 * Writes go through one transaction. get filters out the null a missing row yields, and getAll
 * watches every row via selectAll.
 */
package ru.ralvodex.mozen.persistence.balance.park

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.balance.Database
import ru.ralvodex.mozen.persistence.balance.Short_park_balance

class ShortParkBalancePersistenceImpl(
    val database: Database
) : ShortParkBalancePersistence {

    override fun saveAll(list: List<Short_park_balance>) {
        ensureBackgroundThread()
        // The batch commits as a unit: a failing insert rolls back the whole call, and an empty
        // list writes nothing.
        database.shortParkBalanceQueries.transaction {
            list.forEach {
                database.shortParkBalanceQueries.insert(
                    it.id, it.park_id, it.name, it.balance, it.aggregator_type, it.fuel_services
                )
            }
        }
    }

    /**
     * Emits only while the row exists, so a collector waiting for an id that is never stored
     * receives nothing rather than null.
     */
    override fun get(id: String): Flow<Short_park_balance> =
        MappedFlow(database.shortParkBalanceQueries.get(id).asFlow().mapToOneOrNull(Dispatchers.IO))

    override fun getAll(): Flow<List<Short_park_balance>> =
        database.shortParkBalanceQueries.selectAll().asFlow().mapToList(Dispatchers.IO)

    private class MappedFlow(private val flow: Flow<Short_park_balance?>) : Flow<Short_park_balance> {

        override suspend fun collect(collector: FlowCollector<Short_park_balance>) {
            flow.collect(MappedCollector(collector))
        }

        private class MappedCollector(private val collector: FlowCollector<Short_park_balance>) :
            FlowCollector<Short_park_balance?> {

            /**
             * Null means there is no row for the id. Forwarding it would break the non-null
             * Flow<Short_park_balance> this class promises.
             */
            override suspend fun emit(value: Short_park_balance?) {
                if (value != null) {
                    collector.emit(value)
                }
            }
        }

    }
}
