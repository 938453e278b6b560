/*
 * Reads and writes gas_balance rows through a SQLDelight driver, using the database's gas balance
 * adapters to turn the text columns into a Money balance and two Money suggestion lists. Each
 * reader returns a live Query that registers in a listener list on this class: get_all uses
 * getAllQueries and get uses getQueries. insert adds or replaces a row by id and then notifies
 * both lists, so every open query re-runs.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.balance.GasBalanceQueries
import ru.ralvodex.mozen.persistence.balance.Gas_balance

internal class GasBalanceQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), GasBalanceQueries {
  /**
   * Copy-on-write lets queries register or unregister while notifyQueries iterates this list.
   */
  val getQueries: MutableList<Query<*>> = CopyOnWriteArrayList<Query<*>>()

  val getAllQueries: MutableList<Query<*>> = CopyOnWriteArrayList<Query<*>>()

  override fun get_all(): Query<Gas_balance> {
    // Columns are read by position (id, balance, top-up suggestions, payment suggestions, note),
    // so the table's column order must match. A null in any of the first four throws; note may be
    // null.
    return Query(-7771686, getAllQueries, driver, "GasBalance.sq", "get_all", "SELECT *\nFROM gas_balance") {
      Gas_balance(
        it.getString(0)!!,
        database.gasBalanceAdapter.balanceAdapter.decode(it.getString(1)!!),
        database.gasBalanceAdapter.topUpSuggestionsAdapter.decode(it.getString(2)!!),
        database.gasBalanceAdapter.paymentSuggestionsAdapter.decode(it.getString(3)!!),
        it.getString(4)
      )
    }
  }

  override fun get(id: String): Query<Gas_balance> {
    return GetQuery(id) { cursor ->
      Gas_balance(
        cursor.getString(0)!!,
        database.gasBalanceAdapter.balanceAdapter.decode(cursor.getString(1)!!),
        database.gasBalanceAdapter.topUpSuggestionsAdapter.decode(cursor.getString(2)!!),
        database.gasBalanceAdapter.paymentSuggestionsAdapter.decode(cursor.getString(3)!!),
        cursor.getString(4)
      )
    }
  }

  override fun insert(
    id: String,
    balance: Money,
    top_up_suggestions: List<Money>,
    payment_suggestions: List<Money>,
    note: String?
  ) {
    // INSERT OR REPLACE overwrites an existing row with the same id instead of failing.
    driver.execute(779159579, """INSERT OR REPLACE
        |INTO gas_balance
        |VALUES (?, ?, ?, ?, ?)""".trimMargin(), 5) {
          bindString(1, id)
          bindString(2, database.gasBalanceAdapter.balanceAdapter.encode(balance))
          bindString(3, database.gasBalanceAdapter.topUpSuggestionsAdapter.encode(top_up_suggestions))
          bindString(4, database.gasBalanceAdapter.paymentSuggestionsAdapter.encode(payment_suggestions))
          bindString(5, note)
        }
    // Re-run every gas balance query after the write
    notifyQueries(779159579) { database.gasBalanceQueries.getAllQueries + database.gasBalanceQueries.getQueries }
  }

  private inner class GetQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getQueries, mapper) {
    /**
     * Each run binds the id captured when the query was built, so a refresh after insert reads the
     * same row again.
     */
    override fun execute(): SqlCursor {
      return driver.executeQuery(1410596088, """SELECT *
          |FROM gas_balance
          |WHERE id = ?""".trimMargin(), 1) {
            bindString(1, id)
          }
    }

    override fun toString(): String = "GasBalance.sq:get"
  }
}
