/*
 * Stores and reads operation history entries per balance. save wraps all of its inserts in one
 * database transaction, so a batch is written completely or not at all. getHistoryCount runs its
 * count query at once and returns the single Long result. Every write, and the count, calls
 * ensureBackgroundThread first. get instead returns a Flow of the unexecuted Query, which emits
 * again after table changes and leaves execution to the collector.
 */
package ru.ralvodex.mozen.persistence.operationhistory.operation

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.operationhistory.Database
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_transaction

class OperationHistoryTransactionPersistenceImpl(
    val db: Database
) : OperationHistoryTransactionPersistence {

  override fun save(list: List<Operation_history_transaction>) {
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

  override fun get(balanceId: String): Flow<Query<Operation_history_transaction>> =
      db.transactionQueries.get(balanceId).asFlow()

  override fun getHistoryCount(balanceId: String): Long {
    ensureBackgroundThread()
    return db.transactionQueries.count(balanceId).executeAsOne()
  }

  override fun deleteById(balanceId: String) {
    ensureBackgroundThread()
    db.transactionQueries.delete(balanceId)
  }

  override fun deleteAll() {
    ensureBackgroundThread()
    db.transactionQueries.delete_all()
  }
}
