/*
 * Reads are exposed as Flows that emit again whenever the cursor table changes. Writes run
 * synchronously after ensureBackgroundThread, so updateById, deleteById and deleteAll must be
 * called off the main thread. getAll maps each emission to a list on Dispatchers.IO, while getById
 * leaves the Query unexecuted for the collector to run.
 */
package ru.ralvodex.mozen.persistence.operationhistory.cursor

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.operationhistory.Database
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_cursor

/**
 * Keeps one paging cursor per balance in the database.
 */
class OperationHistoryCursorPersistenceImpl(
    val db: Database,
) : OperationHistoryCursorPersistence {

    override fun getAll(): Flow<List<Operation_history_cursor>> =
        db.cursorQueries.get_all().asFlow().mapToList(Dispatchers.IO)

    /**
     * Emits the unexecuted Query when collection starts and again after each table change; the
     * collector must execute it to read the row.
     */
    override fun getById(balanceId: String): Flow<Query<Operation_history_cursor>> =
        db.cursorQueries.get(balanceId).asFlow()

    override fun updateById(cursor: Operation_history_cursor) {
        ensureBackgroundThread()
        db.cursorQueries.save(cursor.balance_id, cursor.cursor)
    }

    override fun deleteById(balanceId: String) {
        ensureBackgroundThread()
        db.cursorQueries.delete(balanceId)
    }

    override fun deleteAll() {
        ensureBackgroundThread()
        db.cursorQueries.delete_all()
    }
}
