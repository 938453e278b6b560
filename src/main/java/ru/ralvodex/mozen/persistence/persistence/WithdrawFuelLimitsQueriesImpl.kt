/*
 * Stores withdraw fuel limits per balance id. The UI-field list for a balance is serialized into
 * one string column by the column adapter held on database. selectAll registers its queries in
 * allListeners. selectLimits returns an inner query class that binds balanceId on each execution
 * and registers in byBalanceIdListeners. insertLimits writes through the driver and then wakes
 * both listener lists.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.persistence.balance.Withdraw_fuel_limits
import ru.ralvodex.mozen.persistence.balance.WithdrawFuelLimitsQueries
import java.util.concurrent.CopyOnWriteArrayList

internal class WithdrawFuelLimitsQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), WithdrawFuelLimitsQueries {
  internal val byBalanceIdListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val allListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  override fun selectAll(): Query<Withdraw_fuel_limits> = Query(-852183707, allListeners, driver,
      "WithdrawFuelLimits.sq",
      "get_all",
      """
  |SELECT *
  |FROM withdraw_fuel_limits""".trimMargin()) { cursor ->
    Withdraw_fuel_limits(
      cursor.getString(0)!!,
      database.withdrawFuelLimitsAdapter.columnAdapter.decode(cursor.getString(1)!!)
    )
  }

  /**
   * Uses the inner class so that the stored balanceId is bound anew each time the query runs or
   * re-runs after a notification.
   */
  override fun selectLimits(balanceId: String): Query<Withdraw_fuel_limits> =
      Get_by_balance_idQuery(balanceId) { cursor ->
    Withdraw_fuel_limits(
      cursor.getString(0)!!,
      database.withdrawFuelLimitsAdapter.columnAdapter.decode(cursor.getString(1)!!)
    )
  }

  override fun insertLimits(
    balanceId: String,
    withdraw_fuel_limits_ui_fields: List<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM>
  ) {
    (driver as com.squareup.sqldelight.android.AndroidSqliteDriver).execute(393044080,
        """
    |INSERT OR REPLACE
    |INTO withdraw_fuel_limits
    |VALUES (?, ?)""".trimMargin(), 2) {
      bindString(1, balanceId)
      // The list is encoded to the same string form that selectAll and selectLimits decode.
      bindString(2, database.withdrawFuelLimitsAdapter.columnAdapter.encode(withdraw_fuel_limits_ui_fields))
    }
    // Both lists are notified because a new or replaced row can change the full listing and any
    // per-balance result. Re-running queries filter by their own id.
    this.notifyQueries(393044080) { database.withdrawFuelLimitsQueries.allListeners + database.withdrawFuelLimitsQueries.byBalanceIdListeners }
  }

  private inner class Get_by_balance_idQuery<out T : Any>(
    public val balanceId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(byBalanceIdListeners, mapper) {
    /**
     * This is called on every execution. The one bound parameter keeps the id out of the SQL text.
     */
    override fun execute(): SqlCursor = (driver as com.squareup.sqldelight.android.AndroidSqliteDriver).executeQuery(1633327370,
        """
    |SELECT *
    |FROM withdraw_fuel_limits
    |WHERE balanceId = ?""".trimMargin(), 1) {
      bindString(1, balanceId)
    }

    override fun toString(): String = "WithdrawFuelLimits.sq:get_by_balance_id"
  }
}
