/*
 * Runs the acquiring_binding table's read and write statements over the given SqlDriver. get_all
 * builds a Query registered in getAllQueries that maps each row into Acquiring_binding. delete and
 * save execute SQL directly, then call notifyQueries so each listening Query in getAllQueries and
 * selectBindings re-runs. Both writes cast the driver to AndroidSqliteDriver.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import org.threeten.bp.YearMonth
import ru.ralvodex.mozen.persistence.acquiring.Acquiring_binding
import ru.ralvodex.mozen.persistence.acquiring.AcquiringBindingQueries

internal class AcquiringBindingQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AcquiringBindingQueries {
  /**
   * No method of this class registers a query here; it is only notified.
   */
  internal val selectBindings: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  internal val getAllQueries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Columns are read by position 0 to 3, so they must follow the table's order; only column 1, the
   * bank name, may be null, and a null elsewhere throws at the !!.
   */
  override fun get_all(): Query<Acquiring_binding> = Query(-627811454,
      getAllQueries, driver, "AcquiringBinding.sq", "get_all", "SELECT *\nFROM acquiring_binding"
      ) { cursor ->
    Acquiring_binding(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      database.acquiringBindingAdapter.expiresAdapter.decode(cursor.getString(3)!!)
    )
  }

  override fun delete(id: String): Unit {
    (driver as AndroidSqliteDriver).execute(-244918751, """
    |DELETE FROM acquiring_binding
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, id)
    }
    // Refresh the queries that read acquiring_binding
    notifyQueries(-244918751) {
      database.acquiringBindingQueries.getAllQueries + database.acquiringBindingQueries.selectBindings
    }
  }

  override fun save(
    id: String,
    bankName: String?,
    pan: String,
    expires: YearMonth
  ): Unit {
    (driver as AndroidSqliteDriver).execute(1390131059, """
    |INSERT OR REPLACE
    |INTO acquiring_binding
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindString(1, id)
      bindString(2, bankName)
      bindString(3, pan)
      // Stored as the adapter's String form, which get_all decodes back into a YearMonth.
      bindString(4, database.acquiringBindingAdapter.expiresAdapter.encode(expires))
    }
    // Refresh the queries that read acquiring_binding
    notifyQueries(1390131059) {
      database.acquiringBindingQueries.getAllQueries + database.acquiringBindingQueries.selectBindings
    }
  }
}
