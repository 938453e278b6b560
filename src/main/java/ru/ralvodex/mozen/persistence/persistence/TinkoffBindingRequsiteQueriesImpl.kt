/*
 * Stores binding rows (id, pan, expiry month) through the SqlDriver. Reads go through selectAll or
 * the id-filtered GetQuery; both build Tinkoff_binding_requsite and decode the third column into a
 * YearMonth via the adapter. Writes insert, delete by id or delete everything. After each write,
 * the get and selectAll lists are both notified, so listeners of either query run again.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

import java.util.concurrent.CopyOnWriteArrayList

import org.threeten.bp.YearMonth

import ru.ralvodex.mozen.persistence.requisite.TinkoffBindingRequsiteQueries
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite

internal class TinkoffBindingRequsiteQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TinkoffBindingRequsiteQueries {
  /**
   * Holds queries created by GetQuery. It is kept apart from selectAll, but every write method
   * here notifies both lists.
   */
  internal val get:
      MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val selectAll:
      MutableList<Query<*>> = CopyOnWriteArrayList()

  override fun selectAll(): Query<Tinkoff_binding_requsite> = Query(-271118124, selectAll, driver,
      "TinkoffBindingRequsite.sq", "get_all",
      "SELECT *\nFROM tinkoff_binding_requsite") { cursor ->
    Tinkoff_binding_requsite(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.tinkoffBindingRequsiteAdapter.expiredAtAdapter.decode(cursor.getString(2)!!)
    )
  }

  override fun deleteAll() {
    driver.execute(-1242302479, """DELETE FROM tinkoff_binding_requsite""", 0)
    // Both lists are notified because removing rows changes every lookup by id as well as the full
    // listing.
    notifyQueries(-1242302479, {database.tinkoffBindingRequsiteQueries.get +
        database.tinkoffBindingRequsiteQueries.selectAll})
  }

  override fun deleteById(id: String) {
    driver.execute(1429155471, """
        |DELETE FROM tinkoff_binding_requsite
        |WHERE id = ?""".trimMargin(), 1) {
      bindString(1, id)
    }
    notifyQueries(1429155471, {database.tinkoffBindingRequsiteQueries.get +
        database.tinkoffBindingRequsiteQueries.selectAll})
  }

  override fun get(id: String): Query<Tinkoff_binding_requsite> = GetQuery(id) { cursor ->
    Tinkoff_binding_requsite(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.tinkoffBindingRequsiteAdapter.expiredAtAdapter.decode(cursor.getString(2)!!)
    )
  }

  override fun insertBinding(
    id: String,
    pan: String,
    expires: YearMonth
  ) {
    driver.execute(136008545, """
        |INSERT OR REPLACE
        |INTO tinkoff_binding_requsite
        |VALUES (?, ?, ?)""".trimMargin(), 3) {
      bindString(1, id)
      bindString(2, pan)
      // The same adapter encodes the expiry here and decodes it on reads, so the text format must
      // round-trip.
      bindString(3, database.tinkoffBindingRequsiteAdapter.expiredAtAdapter.encode(expires))
    }
    notifyQueries(136008545, {database.tinkoffBindingRequsiteQueries.get +
        database.tinkoffBindingRequsiteQueries.selectAll})
  }

  /**
   * Binds the stored id each time execute runs, so a re-run after a notification reads the current
   * row for that id.
   */
  inner class GetQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1242550030, """
        |SELECT *
        |FROM tinkoff_binding_requsite
        |WHERE id = ?""".trimMargin(), 1) {
      bindString(1, id)
    }

    override fun toString(): String = "TinkoffBindingRequsite.sq:get"
  }
}
