/*
 * Implements the park_employment table's queries over an SQLDelight driver. insert and deleteAll
 * write through the driver and then notify the registered listeners, while get_all returns a Query
 * that maps each row to Park_employment. Notification reads the three listener lists from
 * database.parkEmploymentQueries, not from this instance.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.persistence.individualentr.ParkEmploymentQueries
import ru.ralvodex.mozen.persistence.individualentr.Park_employment

internal class ParkEmploymentQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ParkEmploymentQueries {
  /**
   * Copy-on-write lists let notification iterate while queries register or unregister.
   */
  internal val saveQueries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  internal val getAllQueries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  internal val deleteAllQueries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  /**
   * The driver is cast to AndroidSqliteDriver, so any other SqlDriver throws ClassCastException.
   */
  override fun insert(
    id: String,
    park_name: String,
    employment_tyoe: String,
    id_aggregator: String
  ) {
    (driver as AndroidSqliteDriver).execute(-726911380, """
    |INSERT OR REPLACE
    |INTO park_employment
    |VALUES (?, ?, ?,?)
    """.trimMargin(), 4) {
      // VALUES names no columns, so these 1-based indices must follow the table's column order.
      bindString(1, id)
      bindString(2, park_name)
      bindString(3, employment_tyoe)
      bindString(4, id_aggregator)
    }
    notifyQueries(-726911380) {
          database.parkEmploymentQueries.getAllQueries +
              database.parkEmploymentQueries.saveQueries +
              database.parkEmploymentQueries.deleteAllQueries}
  }

  /**
   * Columns are read by position 0–3, and a NULL in any column throws through !!.
   */
  override fun get_all(): Query<Park_employment> {
    return Query(-2139337239, getAllQueries, driver, "ParkEmployment.sq", "get_all", """
    |SELECT *
    |FROM park_employment
    """.trimMargin()) { cursor ->
      Park_employment(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!
      )
    }
  }

  override fun deleteAll() {
    (driver as AndroidSqliteDriver).execute(1123231420, """DELETE FROM park_employment""", 0)
    notifyQueries(1123231420) {
          database.parkEmploymentQueries.getAllQueries +
              database.parkEmploymentQueries.saveQueries +
              database.parkEmploymentQueries.deleteAllQueries}
  }
}
