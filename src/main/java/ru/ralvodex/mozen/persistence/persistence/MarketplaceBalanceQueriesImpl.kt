/*
 * Looks up one marketplace_balance row by id through a SQLDelight driver and decodes its text
 * balance column with the database's marketplace balance adapter. The returned Query registers in
 * getQueries, so it re-runs whenever that list is notified.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.persistence.balance.MarketplaceBalanceQueries
import ru.ralvodex.mozen.persistence.balance.Marketplace_balance

internal class MarketplaceBalanceQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), MarketplaceBalanceQueries {
  val getQueries: MutableList<Query<*>> = CopyOnWriteArrayList<Query<*>>()

  val getAllQueries: MutableList<Query<*>> = CopyOnWriteArrayList<Query<*>>()

  override fun get(id: String): Query<Marketplace_balance> {
    // Column 0 is the id and column 1 the encoded balance. A null in either throws before
    // decoding.
    return GetQuery(id) { cursor ->
      Marketplace_balance(
        cursor.getString(0)!!,
        database.marketplaceBalanceAdapter.balanceAdapter.decode(cursor.getString(1)!!)
      )
    }
  }

  private inner class GetQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getQueries, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-1384634902, """SELECT *
          |FROM marketplace_balance
          |WHERE id = ?""".trimMargin(), 1) {
            bindString(1, id)
          }
    }

    override fun toString(): String = "MarketplaceBalance.sq:get"
  }
}
