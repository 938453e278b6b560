/*
 * Reads and upserts fuel_type rows of (id, name) through a SqlDriver. get_all registers its
 * queries in selectAll. insert notifies that list and queries on the DatabaseImpl-held instance,
 * so observers of the full list re-run after each save.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.persistence.fuel.Fuel_type
import ru.ralvodex.mozen.persistence.fuel.FuelTypeQueries

internal class FuelTypeQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), FuelTypeQueries {
  // Notified together with selectAll whenever fuel types are saved.
  internal val queries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  internal val selectAll: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Maps columns 0 and 1 of SELECT * by position. !! throws on a NULL value.
   */
  override fun get_all(): Query<Fuel_type> = Query(1860780357, selectAll, driver, "FuelType.sq",
      "get_all", "SELECT *\nFROM fuel_type") { cursor ->
    Fuel_type(
      id = cursor.getString(0)!!,
      name = cursor.getString(1)!!
    )
  }

  override fun insert(id: String, name: String) {
    // OR REPLACE makes a repeated id overwrite the stored name instead of failing on the key
    // conflict.
    driver.execute(1200054416, """
        |INSERT OR REPLACE
        |INTO fuel_type
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, id)
          bindString(2, name)
        }
    notifyQueries(1200054416) {
      database.fuelTypeQueries.queries + database.fuelTypeQueries.selectAll
    }
  }
}
