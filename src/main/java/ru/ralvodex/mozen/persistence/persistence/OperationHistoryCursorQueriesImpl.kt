/*
 * Keeps one nullable cursor string per balance id in the operation_history_cursor table, reading
 * and writing it through the SqlDriver. Reads return Query objects whose mappers turn each row
 * into Operation_history_cursor. Every write runs its SQL and then calls notifyQueries with both
 * listener lists, so both get and get_all queries refresh. get_all registers with tableListeners
 * and get registers with queryListeners.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.persistence.operationhistory.OperationHistoryCursorQueries
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_cursor

internal class OperationHistoryCursorQueriesImpl(private val database: DatabaseImpl, private val driver: SqlDriver) :
        TransacterImpl(driver), OperationHistoryCursorQueries {
    /**
     * Listeners of get queries; the copy-on-write list lets notification iterate while queries
     * subscribe or unsubscribe.
     */
    val queryListeners = CopyOnWriteArrayList<Query<*>>()

    val tableListeners = CopyOnWriteArrayList<Query<*>>()

    /**
     * Column 0 (balance_id) is asserted non-null with !!, while column 1 (cursor) may be null.
     */
    override fun get_all(): Query<Operation_history_cursor> = Query(1826800297, tableListeners, driver, "OperationHistoryCursor.sq",
            "get_all", "SELECT *\nFROM operation_history_cursor") { cursor ->
        Operation_history_cursor(
                cursor.getString(0)!!,
                cursor.getString(1)
        )
    }

    override fun delete_all() {
        driver.execute(1776253436, """DELETE FROM operation_history_cursor""", 0)
        // Reaches both lists through database rather than this, so queries from either list are
        // notified.
        notifyQueries(1776253436) { database.operationHistoryCursorQueries.queryListeners + database.operationHistoryCursorQueries.tableListeners }
    }

    /**
     * With SQL "= ?", a null balance_id matches no row, so delete(null) removes nothing.
     */
    override fun delete(balance_id: String?) {
        driver.execute(665546266, """
        |DELETE FROM operation_history_cursor
        |WHERE balance_id = ?
        """.trimMargin(), 1) {
            bindString(1, balance_id)
        }
        notifyQueries(665546266) { database.operationHistoryCursorQueries.queryListeners + database.operationHistoryCursorQueries.tableListeners }
    }

    /**
     * Whether an existing row for the same balance_id is replaced depends on the table's primary
     * or unique key.
     */
    override fun save(balance_id: String, cursor: String?) {
        driver.execute(1797781932, """
        |INSERT OR REPLACE
        |INTO operation_history_cursor
        |VALUES (?, ?)
        """.trimMargin(), 2) {
            bindString(1, balance_id)
            bindString(2, cursor)
        }
        notifyQueries(1797781932) { database.operationHistoryCursorQueries.queryListeners + database.operationHistoryCursorQueries.tableListeners }
    }

    override fun get(balance_id: String): Query<Operation_history_cursor> = GetQuery(balance_id) { cursor ->
        Operation_history_cursor(
                cursor.getString(0)!!,
                cursor.getString(1)
        )
    }

    /**
     * Binds balance_id on each execute, so every re-run after a notification reads current data.
     */
    private inner class GetQuery<out T : Any>(private val balance_id: String, mapper: (SqlCursor) -> T) : Query<T>(queryListeners, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(-1327491769, """
        |SELECT *
        |FROM operation_history_cursor
        |WHERE balance_id = ?
        """.trimMargin(), 1) {
            bindString(1, balance_id)
        }

        override fun toString(): String = "OperationHistoryCursor.sq:get"
    }
}
