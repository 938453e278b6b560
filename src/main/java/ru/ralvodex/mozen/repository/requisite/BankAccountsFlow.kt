/*
 * Turns a flow of persisted bank account row lists into a flow of domain bank account lists.
 */
package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.persistence.requisite.Bank_account_requisite

class BankAccountsFlow(private val upstream: Flow<List<Bank_account_requisite>>) : Flow<List<Requisite.BankAccount>> {

  override suspend fun collect(collector: FlowCollector<List<Requisite.BankAccount>>) {
    // Conversion happens per emission inside the wrapping collector, so nothing runs until a
    // caller collects this flow.
    upstream.collect(BankAccountsFlowCollector(collector))
  }
}
