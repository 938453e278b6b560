package ru.ralvodex.mozen.repository.operationhistory;

/**
 * Bound to OperationHistoryRepositoryImpl by OperationHistoryRepositoryBindings.
 */
public interface OperationHistoryRepository {
}
