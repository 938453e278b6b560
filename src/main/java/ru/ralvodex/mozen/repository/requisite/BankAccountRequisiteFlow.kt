/*
 * Wraps a flow of stored bank account rows, emitting each as a Requisite.BankAccount via
 * toBankAccount.
 */
package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.persistence.requisite.Bank_account_requisite
import ru.ralvodex.mozen.repository.requisite.mapper.toBankAccount

internal class BankAccountRequisiteFlow(
    private val source: Flow<Bank_account_requisite>
) : Flow<Requisite.BankAccount> {

    /**
     * Each collect subscribes to source anew and emits one mapped value per row, in source order.
     */
    override suspend fun collect(collector: FlowCollector<Requisite.BankAccount>) {
        source.collect { persistent ->
            collector.emit(persistent.toBankAccount())
        }
    }

}
