/*
 * Stores park balance rows and reads them back as SQLDelight query flows mapped on the IO
 * dispatcher. saveAll writes a batch inside one transaction. get watches a single row and, through
 * MappedFlow, drops the null the query yields while that row is absent. getAll watches the whole
 * table, and each flow re-runs its query when the table is notified of a change.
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
import ru.ralvodex.mozen.persistence.balance.Park_balance

class ParkBalancePersistenceImpl(
    val database: Database
) : ParkBalancePersistence {

    override fun saveAll(list: List<Park_balance>) {
        ensureBackgroundThread()
        // checked again right before the transaction is started
        ensureBackgroundThread()
        database.parkBalanceQueries.transaction {
            list.forEach {
                // Arguments are positional and must follow the parameter order of the insert
                // query. Two adjacent columns of the same type swapped here would still compile
                // but would store values in each other's columns.
                database.parkBalanceQueries.insert(
                    it.id,
                    it.pard_id,
                    it.name,
                    it.inn,
                    it.balance,
                    it.min_balance,
                    it.requisite_limits,
                    it.requisite_type,
                    it.aggregator_type,
                    it.withdrawal_restricted_reason,
                    it.balance_details_ui_field,
                    it.account_state_ui_field,
                    it.is_gas_top_up_allowed,
                    it.is_non_resident_withdraw_allowed,
                    it.balance_topup_bank_name,
                    it.sbp_available,
                    it.fuel_services,
                    it.aggregator_driver_id,
                    it.round_to_rub,
                    it.balance_topup_bank_names_list,
                    it.employment_type
                )
            }
        }
    }

    override fun get(id: String): Flow<Park_balance> =
        MappedFlow(database.parkBalanceQueries.get(id).asFlow().mapToOneOrNull(Dispatchers.IO))

    override fun getAll(): Flow<List<Park_balance>> =
        database.parkBalanceQueries.get_all().asFlow().mapToList(Dispatchers.IO)

    /**
     * Behaves like filterNotNull: collection is delegated to the wrapped flow, with each value
     * passed through MappedCollector first.
     */
    private class MappedFlow(private val flow: Flow<Park_balance?>) : Flow<Park_balance> {

        override suspend fun collect(collector: FlowCollector<Park_balance>) {
            flow.collect(MappedCollector(collector))
        }

        private class MappedCollector(private val collector: FlowCollector<Park_balance>) : FlowCollector<Park_balance?> {

            /**
             * Example: if row id is deleted, the query maps to null and nothing is emitted.
             * Collectors keep the last row they saw until the row is inserted again.
             */
            override suspend fun emit(value: Park_balance?) {
                if (value != null) {
                    collector.emit(value)
                }
            }
        }

    }

}
