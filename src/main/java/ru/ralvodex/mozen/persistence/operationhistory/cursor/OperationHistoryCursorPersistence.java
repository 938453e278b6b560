package ru.ralvodex.mozen.persistence.operationhistory.cursor;

/**
 * Persistence contract for the operation history cursor.
 */
public interface OperationHistoryCursorPersistence {
}
