/*
 * Contract for the operation-history transactions of each balance: save a batch, observe a
 * balance's rows as a Flow, count them, and delete by balance or entirely.
 */
package ru.ralvodex.mozen.persistence.operationhistory.operation;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import com.squareup.sqldelight.Query;
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_transaction;

public interface OperationHistoryTransactionPersistence {
  /**
   * Saves a whole list in one call rather than one row at a time.
   */
  void save(List<Operation_history_transaction> list);

  /**
   * The transactions of one balance, newest first.
   */
  Flow<Query<Operation_history_transaction>> get(String balanceId);

  /**
   * Returns the count directly as a long, while get wraps its result in a Flow.
   */
  long getHistoryCount(String balanceId);

  void deleteById(String balanceId);

  void deleteAll();
}
