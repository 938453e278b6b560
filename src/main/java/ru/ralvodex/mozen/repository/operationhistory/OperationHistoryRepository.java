/*
 * Kotlin suspend functions seen from Java: each method takes a Continuation, returns Object, and
 * must be called from a coroutine.
 */
package ru.ralvodex.mozen.repository.operationhistory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.domain.entity.operationhistory.OperationHistoryTransaction;
import ru.ralvodex.mozen.domain.entity.pagination.PaginationState;

/**
 * The paged operation history of each balance; bound to OperationHistoryRepositoryImpl by
 * OperationHistoryRepositoryBindings.
 */
public interface OperationHistoryRepository {
  Object deleteAll(Continuation<? super Unit> continuation);

  /**
   * The Either result holds a Throwable on failure and only Unit on success. The fetched history
   * is read through transactions, not from this return value.
   */
  Object fetch(String balanceId, boolean skipCache, boolean forceUpdate,
      Continuation<? super Either<Throwable, Unit>> continuation);

  /**
   * Gives one Flow per balanceId, carrying pagination state around the transactions rather than a
   * plain list.
   */
  Flow<PaginationState<OperationHistoryTransaction>> transactions(String balanceId);
}
