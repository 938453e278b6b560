/*
 * Runs the fuel_station SQL through a SqlDriver: upsert, delete everything, list all, and look up
 * one row by id. Live queries register in one of two listener lists: get for by-id queries and
 * selectAll for get_all. Every write notifies both lists so observers re-run. The fuel_types
 * column is stored as a string, encoded and decoded through
 * database.fuelStationAdapter.fuel_typesAdapter. Both row mappers must therefore use the same
 * column order and adapter.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.persistence.fuel.Fuel_station
import ru.ralvodex.mozen.data.network.entities.gas.FuelProductNM
import ru.ralvodex.mozen.persistence.fuel.FuelStationQueries

internal class FuelStationQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), FuelStationQueries {
  /**
   * Listeners for GetQuery instances. Copy-on-write lets a query register or unregister while a
   * notification is iterating the list.
   */
  internal val get: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  internal val selectAll: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  override fun insert(
    id: String,
    name: String,
    address: String,
    latitude: Double,
    longitude: Double,
    fuel_types: List<FuelProductNM>,
    fuel_provider: String
  ) {
    // The VALUES placeholders are positional, so the bind order must match the table's column
    // order. OR REPLACE overwrites a row that conflicts on a unique key instead of failing.
    driver.execute(-1782255532, """
        |INSERT OR REPLACE
        |INTO fuel_station
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindString(1, id)
          bindString(2, name)
          bindString(3, address)
          bindDouble(4, latitude)
          bindDouble(5, longitude)
          // The list is written as a string. decode in get_all and get must invert this encoding.
          bindString(6, database.fuelStationAdapter.fuel_typesAdapter.encode(fuel_types))
          bindString(7, fuel_provider)
        }
    // Notifies through database.fuelStationQueries, the instance held by DatabaseImpl, and not
    // through this object. Both lists are refreshed even when the statement changed no rows.
    notifyQueries(-1782255532) {
      database.fuelStationQueries.get + database.fuelStationQueries.selectAll
    }
  }

  /**
   * Indexes 0 to 6 rely on the column order returned by SELECT *. Each !! throws if that column
   * comes back NULL.
   */
  override fun get_all(): Query<Fuel_station> = Query(1558604545, selectAll, driver, "FuelStation.sq",
      "get_all", "SELECT *\nFROM fuel_station") { cursor ->
    Fuel_station(
      id = cursor.getString(0)!!,
      name = cursor.getString(1)!!,
      address = cursor.getString(2)!!,
      lat = cursor.getDouble(3)!!,
      lon = cursor.getDouble(4)!!,
      fuel_types = database.fuelStationAdapter.fuel_typesAdapter.decode(cursor.getString(5)!!),
      fuel_provider = cursor.getString(6)!!
    )
  }

  override fun delete_all() {
    // Takes no parameters, so no binder is passed. A single id cannot be deleted through this
    // class.
    driver.execute(595776164, """DELETE FROM fuel_station""", 0)
    notifyQueries(595776164) {
      database.fuelStationQueries.get + database.fuelStationQueries.selectAll
    }
  }

  override fun get(id: String): Query<Fuel_station> = GetQuery(id) { cursor ->
    Fuel_station(
      id = cursor.getString(0)!!,
      name = cursor.getString(1)!!,
      address = cursor.getString(2)!!,
      lat = cursor.getDouble(3)!!,
      lon = cursor.getDouble(4)!!,
      fuel_types = database.fuelStationAdapter.fuel_typesAdapter.decode(cursor.getString(5)!!),
      fuel_provider = cursor.getString(6)!!
    )
  }

  /**
   * Captures id so that each re-execution after a notification repeats the same lookup.
   * Registering in get ties it to the listeners notified by insert and delete_all.
   */
  private inner class GetQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1997166177, """
        |SELECT *
        |FROM fuel_station
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindString(1, id)
        }

    override fun toString(): String = "FuelStation.sq:get"
  }
}
