/*
 * Keeps a local copy of each balance's operation history, paged in from the authorized API and
 * exposed as a flow. fetch checks the stored cursor, the stored transaction count and its flags to
 * decide whether to call the server. On success it marks the balance's key in the cache registry,
 * stores the returned cursor and saves the flattened transactions. transactions joins the stored
 * rows and cursor into a PaginationState, but emits only while the registry holds that key, so a
 * successful fetch must come first. deleteAll and forceUpdate clear the registry key, cursor and
 * rows together.
 */
package ru.ralvodex.mozen.repository.operationhistory

import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.isRight
import ru.ralvodex.base.control.toLeftOrUnit
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.domain.entity.operationhistory.OperationHistoryTransaction
import ru.ralvodex.mozen.domain.entity.pagination.PaginationState
import ru.ralvodex.mozen.persistence.balance.common.BalancePersistence
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.CACHE_KEY_OPERATION_HISTORY
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_cursor
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_transaction
import ru.ralvodex.mozen.persistence.operationhistory.cursor.OperationHistoryCursorPersistence
import ru.ralvodex.mozen.persistence.operationhistory.operation.OperationHistoryTransactionPersistence
import ru.ralvodex.mozen.repository.datamappers.common.toColor
import ru.ralvodex.mozen.repository.datamappers.common.toIcon

class OperationHistoryRepositoryImpl(
    private val api: AuthorizedApi,
    private val cursorPersistence: OperationHistoryCursorPersistence,
    private val transactionPersistence: OperationHistoryTransactionPersistence,
    private val balancePersistence: BalancePersistence,
    private val cacheRegistry: CacheRegistry
) : OperationHistoryRepository {

    override suspend fun deleteAll() = withContext(Dispatchers.IO) {
        // Registry keys are removed only for balances that have a cursor row, and before the rows
        // are deleted, since their balance ids can't be read afterwards; a balance with
        // transactions but no cursor row keeps its key.
        cursorPersistence.getAll().first().forEach {
            cacheRegistry.delete(CACHE_KEY_OPERATION_HISTORY(it.balance_id))
        }
        cursorPersistence.deleteAll()
        transactionPersistence.deleteAll()
    }

    override suspend fun fetch(
        balanceId: String,
        skipCache: Boolean,
        forceUpdate: Boolean
    ): Either<Throwable, Unit> = withContext(Dispatchers.IO) {

        // Clearing everything here makes currentCursor null below, so the request starts from the
        // first page and old rows cannot mix with new ones.
        if (forceUpdate) {
            cacheRegistry.delete(CACHE_KEY_OPERATION_HISTORY(balanceId))
            cursorPersistence.deleteById(balanceId)
            transactionPersistence.deleteById(balanceId)
        }

        val balanceType = balancePersistence.getBalanceType(balanceId)

        return@withContext when {
            // Without a stored balance type the request can't be built, so this returns Left with
            // no network call.
            balanceType == null -> Either.Left(IllegalStateException("balance type is null"))
            else -> {
                val currentCursor = cursorPersistence.getById(balanceId)
                    .mapToOneOrNull(Dispatchers.IO)
                    .first()
                    ?.cursor

                val transactionsCount = transactionPersistence.getHistoryCount(balanceId)

                when {
                    // Example: cursor "abc" with skipCache false requests the page after "abc";
                    // with skipCache true nothing is requested. A null cursor with rows already
                    // stored, such as when the server returned no next cursor, is treated as fully
                    // loaded; a null cursor with zero rows requests the first page.
                    !forceUpdate && currentCursor != null && skipCache -> Either.Right(Unit)
                    !forceUpdate && currentCursor == null && transactionsCount != 0L -> {
                        Either.Right(Unit)
                    }
                    else -> {
                        // 20 is the page size requested from the server
                        val result = api.getBalanceOperationHistory(balanceId, balanceType.label, currentCursor, 20)
                        // The registry key, cursor and rows are written only on success; on
                        // failure nothing is stored and toLeftOrUnit passes the error back.
                        if (result.isRight()) {
                            cacheRegistry.save(CACHE_KEY_OPERATION_HISTORY(balanceId))
                            val response = (result as Either.Right).value
                            cursorPersistence
                                .updateById(Operation_history_cursor(balanceId, response.cursor))
                            // All history groups are flattened into one list of rows for this
                            // balance; a missing isPositive becomes false, and highlightColor
                            // fills both the status and amount colour columns.
                            val transactions = response.history.map { it.transactions }.flatten()
                                .map {
                                    Operation_history_transaction(
                                        it.id,
                                        balanceId,
                                        it.title,
                                        it.isPositive ?: false,
                                        it.iconId,
                                        it.amount,
                                        it.highlightColor,
                                        it.status,
                                        it.highlightColor,
                                        it.createdAt
                                    )
                                }
                            transactionPersistence.save(transactions)
                        }
                        result.toLeftOrUnit()
                    }
                }
            }
        }
    }

    override fun transactions(balanceId: String): Flow<PaginationState<OperationHistoryTransaction>> {
        // Both sources are filtered on the registry key, so nothing is emitted until a fetch has
        // saved it. combine waits for a first value from each side, then emits again whenever
        // either table changes.
        return transactionPersistence.get(balanceId)
            .mapToList(Dispatchers.IO)
            .filter { cacheRegistry.contains(CACHE_KEY_OPERATION_HISTORY(balanceId)) }
            .combine(
                cursorPersistence
                    .getById(balanceId)
                    .mapToOneOrNull(Dispatchers.IO)
                    .filter { cacheRegistry.contains(CACHE_KEY_OPERATION_HISTORY(balanceId)) }
            ) { operations, cursor ->
                PaginationState(
                    items = operations.map {
                        // Stored rows are mapped back to the domain type, with icon and colour ids
                        // converted and null ids kept as null.
                        OperationHistoryTransaction(
                            id = it.id,
                            title = it.title,
                            status = it.status,
                            statusIcon = it.iconId?.toIcon(),
                            statusHighlightColor = it.statusHighlightColor?.toColor(),
                            amount = it.amount,
                            amountHighlightColor = it.amountHighlightColor?.toColor(),
                            isPositive = it.isPositive,
                            createdAt = it.create_at
                        )
                    },
                    cursor = cursor?.cursor
                )
            }
    }
}
