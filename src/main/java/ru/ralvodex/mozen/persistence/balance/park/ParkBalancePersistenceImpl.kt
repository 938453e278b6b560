package ru.ralvodex.mozen.persistence.balance.park

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.balance.Database
import ru.ralvodex.mozen.persistence.balance.Park_balance

class ParkBalancePersistenceImpl(
    val database: Database
) : ParkBalancePersistence {

    /**
     * Writes all rows atomically in one transaction and must run off the main thread; an empty
     * list changes nothing.
     */
    fun saveAll(list: ArrayList<Park_balance>) {
        ensureBackgroundThread()
        // checked again right before the transaction is started
        ensureBackgroundThread()
        database.parkBalanceQueries.transaction {
            list.forEach {
                // Argument order must match the insert query's column order, since these are
                // positional parameters; a swapped pair of same-typed fields would compile and
                // store wrong data.
                database.parkBalanceQueries.insert(
                    it.id,
                    it.pardId,
                    it.name,
                    it.inn,
                    it.balance,
                    it.minBalance,
                    it.requisiteLimits,
                    it.requisiteType,
                    it.aggregatorType,
                    it.withdrawalRestrictedReason,
                    it.balanceDetailsUiFields,
                    it.accountStateUiFields,
                    it.isGasTopUpAllowed,
                    it.isNonResidentWithdrawAllowed,
                    it.balanceTopupBankName,
                    it.sbpAvailable,
                    it.fuelServices,
                    it.aggregatorDriverId,
                    it.roundToRub,
                    it.balanceTopupBankNamesList,
                    it.employmentType
                )
            }
        }
    }

    /**
     * Adapts a flow of nullable rows into a non-null flow by dropping nulls, so collectors never
     * see the empty result of a query.
     */
    private class MappedFlow(private val flow: Flow<Park_balance?>) : Flow<Park_balance> {

        override suspend fun collect(collector: FlowCollector<Park_balance>) {
            flow.collect(MappedCollector(collector))
        }

        private class MappedCollector(private val collector: FlowCollector<Park_balance>) : FlowCollector<Park_balance?> {

            /**
             * A null value is skipped rather than emitted, so downstream sees no update until a
             * row exists again.
             */
            override suspend fun emit(value: Park_balance?) {
                if (value != null) {
                    collector.emit(value)
                }
            }
        }

    }

}
