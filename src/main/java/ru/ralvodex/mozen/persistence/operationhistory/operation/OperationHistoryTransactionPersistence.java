package ru.ralvodex.mozen.persistence.operationhistory.operation;

/**
 * Persistence contract for operation history transactions.
 */
public interface OperationHistoryTransactionPersistence {
}
