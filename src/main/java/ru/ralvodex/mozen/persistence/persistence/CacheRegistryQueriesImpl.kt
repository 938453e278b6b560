/*
 * Stores one expiry time per key in the cache_registry table, encoding times to longs through the
 * database's adapter. updateExpiry and remove write through the driver, then notify the listener
 * lists so live queries re-run; get returns a GetQuery that binds its key only when executed and
 * decodes each row with the same adapter.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import org.threeten.bp.LocalDateTime
import ru.ralvodex.mozen.persistence.cacheregistry.Cache_registry
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistryQueries

internal class CacheRegistryQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CacheRegistryQueries {

  /**
   * Every GetQuery registers here through the Query constructor, so the writes below can tell it
   * to re-run.
   */
  internal val queryListeners: MutableList<Query<*>> = CopyOnWriteArrayList()
  internal val mutatorListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  override fun updateExpiry(key: String, time: LocalDateTime) {
    // INSERT OR REPLACE makes a repeated key overwrite its earlier expiry instead of failing.
    driver.execute(-1543222624, """
        |INSERT OR REPLACE
        |INTO cache_registry
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindString(1, key)
      bindLong(2, database.cacheRegistryAdapter.valid_untilAdapter.encode(time))
    }
    // Notifies all queries on both lists, whatever key was written.
    notifyQueries(-1543222624, {
      database.cacheRegistryQueries.queryListeners +
        database.cacheRegistryQueries.mutatorListeners
    })
  }

  override fun remove(key: String) {
    driver.execute(-1699261938, """
    |DELETE FROM cache_registry
    |WHERE key = ?
    """.trimMargin(), 1) {
      bindString(1, key)
    }
    notifyQueries(-1699261938, {
      database.cacheRegistryQueries.queryListeners +
        database.cacheRegistryQueries.mutatorListeners
    })
  }

  /**
   * The !! calls throw if either column comes back null.
   */
  override fun get(key: String): Query<Cache_registry> = GetQuery(key) { cursor ->
    Cache_registry(
          cursor.getString(0)!!,
          database.cacheRegistryAdapter.valid_untilAdapter.decode(cursor.getLong(1)!!)
    )
  }

  private inner class GetQuery<out T : Any>(
    val key: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queryListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-881076781, """
    |SELECT *
    |FROM cache_registry
    |WHERE key = ?
    """.trimMargin(), 1) {
      bindString(1, key)
    }

    override fun toString(): String = "CacheRegistry.sq:get"
  }
}
