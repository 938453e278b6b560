package ru.ralvodex.mozen.persistence.operationhistory.operation

import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.operationhistory.Database
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_transaction

class OperationHistoryTransactionPersistenceImpl(
    val db: Database
) : OperationHistoryTransactionPersistence {

  /**
   * All rows go in one transaction, so a failure part way leaves none of this batch written.
   * Existing rows are not cleared first.
   */
  override fun save(list: ArrayList<Operation_history_transaction>) {
    ensureBackgroundThread()
    ensureBackgroundThread()
    db.transactionQueries.transaction {
      list.forEach {
        ensureBackgroundThread()
        db.transactionQueries.insert(
            it.id,
            it.balance_id,
            it.title,
            it.isPositive,
            it.iconId,
            it.amount,
            it.amountHighlightColor,
            it.status,
            it.statusHighlightColor,
            it.create_at)
      }
    }
  }
}
