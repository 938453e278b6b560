/*
 * Reads and writes rows of the short_park_balance table through a SqlDriver, turning each row into
 * a Short_park_balance. In both directions, columns 3 and 5 go through the database's
 * shortParkBalanceAdapter and column 4 goes through AggregatorTypeAdapter. Queries built by
 * selectAll register in getAllQueryListeners and those built by get register in getQueryListeners.
 * insert notifies both lists after writing, so live queries of either kind are told to re-run.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.adapter.AggregatorTypeAdapter
import ru.ralvodex.mozen.persistence.balance.ShortParkBalanceQueries
import ru.ralvodex.mozen.persistence.balance.Short_park_balance

internal class ShortParkBalanceQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ShortParkBalanceQueries {
  /**
   * Copy-on-write lets notifyQueries iterate a snapshot while queries register or unregister.
   */
  internal val getAllQueryListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val getQueryListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  override fun selectAll(): Query<Short_park_balance> = Query(1_181_832_711, getAllQueryListeners,
      driver, "ShortParkBalance.sq", "get_all", """
  |SELECT *
  |FROM short_park_balance
  """.trimMargin()) { cursor ->
    Short_park_balance(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.shortParkBalanceAdapter.balanceAdapter.decode(cursor.getString(3)!!),
      AggregatorTypeAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { database.shortParkBalanceAdapter.fuelServicesAdapter.decode(it) }
    )
  }

  /**
   * Uses the same row mapping as selectAll, but GetQuery supplies the cursor filtered by id.
   * Columns 0 to 4 must be non-null, since !! throws on NULL, while a NULL column 5 stays null.
   */
  override fun get(id: String): Query<Short_park_balance> = GetQuery(id) { cursor ->
    Short_park_balance(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.shortParkBalanceAdapter.balanceAdapter.decode(cursor.getString(3)!!),
      AggregatorTypeAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { database.shortParkBalanceAdapter.fuelServicesAdapter.decode(it) }
    )
  }

  override fun insert(
    id: String,
    park_id: String,
    name: String,
    balance: Money,
    aggregator_type: AggregatorType,
    fuel_services: List<String>?
  ) {
    // INSERT OR REPLACE replaces a row whose key conflicts instead of failing. The same id number
    // is passed to notifyQueries below.
    driver.execute(693_850_894, """
        |INSERT OR REPLACE
        |INTO short_park_balance
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
      bindString(1, id)
      bindString(2, park_id)
      bindString(3, name)
      bindString(4, database.shortParkBalanceAdapter.balanceAdapter.encode(balance))
      bindString(5, AggregatorTypeAdapter.encode(aggregator_type))
      // A null fuel_services binds SQL NULL, which the nullable read of column 5 then returns as
      // null.
      bindString(6, fuel_services?.let { database.shortParkBalanceAdapter.fuelServicesAdapter.encode(it) })
    }
    // Both lists are notified because one write can change a single-row result as well as the full
    // listing.
    notifyQueries(693_850_894) { database.shortParkBalanceQueries.getQueryListeners + database.shortParkBalanceQueries.getAllQueryListeners }
  }

  /**
   * Keeps id so that every execute re-binds it. It registers in getQueryListeners, which is how
   * insert reaches it.
   */
  private inner class GetQuery<out T : Any>(
    val id: String,
    mapper: (cursor: SqlCursor) -> T
  ) : Query<T>(getQueryListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-670365787, """
    |SELECT *
    |FROM short_park_balance
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, id)
    }

    override fun toString(): String = "ShortParkBalance.sq:get"
  }
}
