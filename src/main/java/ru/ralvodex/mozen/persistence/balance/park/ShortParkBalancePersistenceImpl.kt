package ru.ralvodex.mozen.persistence.balance.park

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.balance.Database
import ru.ralvodex.mozen.persistence.balance.Short_park_balance

class ShortParkBalancePersistenceImpl(
    val database: Database
) : ShortParkBalancePersistence {

    /**
     * Unlike the other saveAll methods, the thread is checked only once here; all rows still
     * commit or fail together.
     */
    fun saveAll(list: ArrayList<Short_park_balance>) {
        ensureBackgroundThread()
        database.shortParkBalanceQueries.transaction {
            list.forEach {
                // Positional arguments must follow the insert query's column order.
                database.shortParkBalanceQueries.insert(
                    it.id, it.parkId, it.name, it.balance, it.aggregatorType, it.fuelServices
                )
            }
        }
    }

    /**
     * Filters nulls out of a nullable row flow; a missing row yields no emission rather than null.
     */
    private class MappedFlow(private val flow: Flow<Short_park_balance?>) : Flow<Short_park_balance> {

        override suspend fun collect(collector: FlowCollector<Short_park_balance>) {
            flow.collect(MappedCollector(collector))
        }

        private class MappedCollector(private val collector: FlowCollector<Short_park_balance>) :
            FlowCollector<Short_park_balance?> {

            override suspend fun emit(value: Short_park_balance?) {
                if (value != null) {
                    collector.emit(value)
                }
            }
        }

    }
}
