/*
 * Runs SQLDelight statements on the operation_history_transaction table: reading one balance's
 * rows newest first, counting them, inserting or replacing a row, and deleting rows by balance or
 * all at once. Reads return lazy Query objects that register in getQueries or countQueries. Each
 * write runs through the driver and then passes both lists to notifyQueries, so listeners on live
 * get and count queries re-run. Amounts go through the database's amount adapter and timestamps
 * through LocalDateTimeAdapter, both when binding and when reading.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import org.threeten.bp.LocalDateTime
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.adapter.LocalDateTimeAdapter
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_transaction
import ru.ralvodex.mozen.persistence.operationhistory.OperationHistoryTransactionQueries

internal class OperationHistoryTransactionQueriesImpl(
    private val database: DatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), OperationHistoryTransactionQueries {
    /**
     * Holds live GetQuery instances for change notification; CopyOnWriteArrayList lets
     * notifyQueries iterate while queries register or unregister on other threads.
     */
    internal val getQueries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

    internal val countQueries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

    override fun count(balance_id: String?): Query<Long> {
        // COUNT(*) always yields one non-null row, so the !! cannot fail here.
        return CountQuery(balance_id) { cursor ->
            cursor.getLong(0)!!
        }
    }

    override fun get(balance_id: String): Query<Operation_history_transaction> {
        // Columns are read by position, so this order must match the table's column order, which
        // insert also relies on; only a stored 1 maps isPositive to true.
        return GetQuery(balance_id) { cursor ->
            Operation_history_transaction(
                id = cursor.getString(0)!!,
                balance_id = cursor.getString(1)!!,
                title = cursor.getString(2)!!,
                isPositive = cursor.getLong(3)!! == 1L,
                iconId = cursor.getString(4),
                amount = database.operationHistoryTransactionAdapter.amountAdapter.decode(cursor.getString(5)!!),
                amountHighlightColor = cursor.getString(6),
                status = cursor.getString(7)!!,
                statusHighlightColor = cursor.getString(8),
                create_at = LocalDateTimeAdapter.decode(cursor.getLong(9)!!)
            )
        }
    }

    override fun insert(
        id: String?,
        balance_id: String,
        title: String?,
        sign: Boolean,
        icon_id: String?,
        amount: Money,
        amount_highlight_color: String?,
        status: String?,
        status_highlight_color: String?,
        create_at: LocalDateTime
    ) {
        // The VALUES list is positional and fills all ten columns; OR REPLACE overwrites a row
        // that clashes on a unique key instead of failing.
        driver.execute(-1216905794, """
        |INSERT OR REPLACE
        |INTO operation_history_transaction
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
            bindString(1, id)
            bindString(2, balance_id)
            bindString(3, title)
            // The sign is stored as 1 or 0, which get turns back into isPositive.
            bindLong(4, if (sign) 1L else 0L)
            bindString(5, icon_id)
            bindString(6, database.operationHistoryTransactionAdapter.amountAdapter.encode(amount))
            bindString(7, amount_highlight_color)
            bindString(8, status)
            bindString(9, status_highlight_color)
            // Timestamps are stored as longs, so get's ORDER BY create_at DESC sorts them as
            // numbers.
            bindLong(10, LocalDateTimeAdapter.encode(create_at))
        }
        // Both lists are notified because a new row changes both the count and the list results
        // for its balance.
        notifyQueries(-1216905794, {database.operationHistoryTransactionQueries.getQueries + database.operationHistoryTransactionQueries.countQueries})
    }

    override fun delete_all() {
        // This removes rows for every balance, not just one.
        driver.execute(1839999118, """DELETE FROM operation_history_transaction""", 0)
        notifyQueries(1839999118, {database.operationHistoryTransactionQueries.getQueries + database.operationHistoryTransactionQueries.countQueries})
    }

    override fun delete(balance_id: String?) {
        driver.execute(-1641400916, """
        |DELETE FROM operation_history_transaction
        |WHERE balance_id = ?
        """.trimMargin(), 1) {
            // A null balance_id matches nothing, because SQL's `= NULL` is never true, so nothing
            // is deleted.
            bindString(1, balance_id)
        }
        notifyQueries(-1641400916, {database.operationHistoryTransactionQueries.getQueries + database.operationHistoryTransactionQueries.countQueries})
    }

    private inner class CountQuery<out T : Any>(
        public val balance_id: String?,
        mapper: (SqlCursor) -> T
    ) : Query<T>(countQueries, mapper) {
        /**
         * With a null balance_id the WHERE clause matches no rows, so the count is 0.
         */
        override fun execute(): SqlCursor = driver.executeQuery(916266222, """
    |SELECT COUNT(*) FROM operation_history_transaction
    |WHERE balance_id = ?
        """.trimMargin(), 1) {
            bindString(1, balance_id)
        }

        override fun toString(): String = "OperationHistoryTransaction.sq:count"
    }

    private inner class GetQuery<out T : Any>(
        public val balance_id: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(getQueries, mapper) {
        /**
         * Rows come back newest first by create_at.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-177813771, """
    |SELECT *
    |FROM operation_history_transaction
    |WHERE balance_id = ?
    |ORDER BY create_at DESC
        """.trimMargin(), 1) {
            bindString(1, balance_id)
        }

        override fun toString(): String = "OperationHistoryTransaction.sq:get"
    }
}
