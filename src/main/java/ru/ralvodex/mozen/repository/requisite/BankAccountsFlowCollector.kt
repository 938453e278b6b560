/*
 * Receives each list of bank account rows from upstream and forwards a converted list downstream.
 */
package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.persistence.requisite.Bank_account_requisite
import ru.ralvodex.mozen.repository.requisite.mapper.toBankAccount

class BankAccountsFlowCollector(
    private val downstream: FlowCollector<List<Requisite.BankAccount>>
) : FlowCollector<List<Bank_account_requisite>> {

  override suspend fun emit(value: List<Bank_account_requisite>) {
    // Maps every row in order, so an empty list is re-emitted as an empty list; suspends until
    // downstream accepts the value.
    downstream.emit(value.map { it.toBankAccount() })
  }

}
