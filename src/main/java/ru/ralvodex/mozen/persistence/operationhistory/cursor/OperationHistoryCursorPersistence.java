/*
 * Contract for storing one operation-history cursor per balance. Reads come back as Flows, and
 * writes and deletes are plain calls.
 */
package ru.ralvodex.mozen.persistence.operationhistory.cursor;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import com.squareup.sqldelight.Query;
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_cursor;

/**
 * Persistence contract for the operation history cursor, one per balance.
 */
public interface OperationHistoryCursorPersistence {
  Flow<List<Operation_history_cursor>> getAll();

  /**
   * Emits the Query itself, so the caller runs it and handles the case where the balance has no
   * cursor row.
   */
  Flow<Query<Operation_history_cursor>> getById(String balanceId);

  /**
   * Takes a whole Operation_history_cursor row rather than separate balance-id and cursor strings.
   */
  void updateById(Operation_history_cursor cursor);

  void deleteById(String balanceId);

  void deleteAll();
}
