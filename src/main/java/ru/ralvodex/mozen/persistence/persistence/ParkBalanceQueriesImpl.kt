/*
 * Stores and reads park balance rows in one SQLite table through SQLDelight. insert writes a full
 * row of 21 columns, turning the complex values into strings with the adapters on
 * database.parkBalanceAdapter plus RequisiteTypeAdapter and AggregatorTypeAdapter, and storing
 * booleans as 1 or 0. Afterwards it notifies every listener of both query kinds so observers
 * re-run. get_all and get rebuild Park_balance objects by column position with the same adapters
 * in reverse, so the column order in the mappers must match the table and the binding order in
 * insert.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.adapter.AggregatorTypeAdapter
import ru.ralvodex.mozen.persistence.adapter.RequisiteTypeAdapter
import ru.ralvodex.mozen.persistence.balance.ParkBalanceQueries
import ru.ralvodex.mozen.persistence.balance.Park_balance

internal class ParkBalanceQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ParkBalanceQueries {
  /**
   * Listeners of every Query made by get live here; a CopyOnWriteArrayList lets listeners be added
   * or removed while notifyQueries is walking the list.
   */
  internal val getQueryList: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val getAllQueryList: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * The mapper reads columns 0 to 20 by position. Columns 9, 16 and 19 are decoded only when not
   * null, and column 14 is passed through as a nullable string. Any other column that holds NULL
   * makes the !! throw a NullPointerException. A boolean is true only when the stored value is
   * exactly 1, so 0 or any other number reads as false.
   */
  override fun get_all(): Query<Park_balance> = Query(-1069753947, getAllQueryList, driver, "ParkBalance.sq",
      "get_all", "SELECT *\nFROM park_balance") { cursor ->
    Park_balance(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.parkBalanceAdapter.balanceAdapter.decode(cursor.getString(4)!!),
      database.parkBalanceAdapter.minBalanceAdapter.decode(cursor.getString(5)!!),
      database.parkBalanceAdapter.requisiteLimitsAdapter.decode(cursor.getString(6)!!),
      RequisiteTypeAdapter.decode(cursor.getString(7)!!),
      AggregatorTypeAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { database.parkBalanceAdapter.restrictedReasonAdapter.decode(it) },
      database.parkBalanceAdapter.balanceDetailsUiFieldsAdapter.decode(cursor.getString(10)!!),
      database.parkBalanceAdapter.accountStateUiFieldsAdapter.decode(cursor.getString(11)!!),
      cursor.getLong(12)!! == 1L,
      cursor.getLong(13)!! == 1L,
      cursor.getString(14),
      cursor.getLong(15)!! == 1L,
      cursor.getString(16)?.let { database.parkBalanceAdapter.fuelServicesAdapter.decode(it) },
      cursor.getString(17)!!,
      cursor.getLong(18)!! == 1L,
      cursor.getString(19)?.let { database.parkBalanceAdapter.balanceTopupBankNamesAdapter.decode(it) },
      cursor.getString(20)!!
    )
  }

  /**
   * The row mapping repeats get_all; only the WHERE filter in GetQuery differs. All queries
   * returned from here share getQueryList, so any insert refreshes every get query, whatever id it
   * was built with.
   */
  override fun get(id: String): Query<Park_balance> = GetQuery(id) { cursor ->
    Park_balance(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.parkBalanceAdapter.balanceAdapter.decode(cursor.getString(4)!!),
      database.parkBalanceAdapter.minBalanceAdapter.decode(cursor.getString(5)!!),
      database.parkBalanceAdapter.requisiteLimitsAdapter.decode(cursor.getString(6)!!),
      RequisiteTypeAdapter.decode(cursor.getString(7)!!),
      AggregatorTypeAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { database.parkBalanceAdapter.restrictedReasonAdapter.decode(it) },
      database.parkBalanceAdapter.balanceDetailsUiFieldsAdapter.decode(cursor.getString(10)!!),
      database.parkBalanceAdapter.accountStateUiFieldsAdapter.decode(cursor.getString(11)!!),
      cursor.getLong(12)!! == 1L,
      cursor.getLong(13)!! == 1L,
      cursor.getString(14),
      cursor.getLong(15)!! == 1L,
      cursor.getString(16)?.let { database.parkBalanceAdapter.fuelServicesAdapter.decode(it) },
      cursor.getString(17)!!,
      cursor.getLong(18)!! == 1L,
      cursor.getString(19)?.let { database.parkBalanceAdapter.balanceTopupBankNamesAdapter.decode(it) },
      cursor.getString(20)!!
    )
  }

  override fun insert(
    id: String,
    pard_id: String,
    name: String,
    inn: String,
    balance: Money,
    min_balance: Money,
    requisite_limits: List<GetBillingBalancesResultNM.RequisiteLimitsNM>,
    requisite_type: RequisiteType,
    aggregator_type: AggregatorType,
    restrictedReason: GetBillingBalancesResultNM.RestrictedReasonNM?,
    balance_details_ui_field: List<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM>,
    account_state_ui_field: List<GetBillingBalancesResultNM.AccountStateUiFieldNM>,
    isMoneyTransactionAvailable: Boolean,
    mapReportsAvailable: Boolean,
    billingInfoTitle: String?,
    limitsDisabled: Boolean,
    fuelServices: List<String>?,
    billingFullname: String,
    isBillingAccountRegistered: Boolean,
    balanceTopupBankNames: List<String>?,
    expiredInString: String
  ) {
    // INSERT OR REPLACE replaces a row that conflicts on a unique constraint instead of failing.
    // VALUES names no columns, so the 21 bind indexes below must follow the table's column order
    // exactly.
    driver.execute(212968496, """
        |INSERT OR REPLACE
        |INTO park_balance
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?)
        """.trimMargin(), 21) {
          bindString(1, id)
          bindString(2, pard_id)
          bindString(3, name)
          bindString(4, inn)
          bindString(5, database.parkBalanceAdapter.balanceAdapter.encode(balance))
          bindString(6, database.parkBalanceAdapter.minBalanceAdapter.encode(min_balance))
          bindString(7, database.parkBalanceAdapter.requisiteLimitsAdapter.encode(requisite_limits))
          bindString(8, RequisiteTypeAdapter.encode(requisite_type))
          // aggregator_type is written and read back through AggregatorTypeAdapter, so
          // both directions share one string form.
          bindString(9, AggregatorTypeAdapter.encode(aggregator_type))
          // A null restrictedReason binds SQL NULL, which the mappers turn back into null at
          // column 9; fuelServices and balanceTopupBankNames work the same way.
          bindString(10, restrictedReason?.let{database.parkBalanceAdapter.restrictedReasonAdapter.encode(it)})
          bindString(
              11,
              database.parkBalanceAdapter.balanceDetailsUiFieldsAdapter.encode(balance_details_ui_field)
          )
          bindString(
              12,
              database.parkBalanceAdapter.accountStateUiFieldsAdapter.encode(account_state_ui_field)
          )
          // Booleans are stored as 1L or 0L, matching the == 1L checks in the mappers.
          bindLong(13, if (isMoneyTransactionAvailable) 1L else 0L)
          bindLong(14, if (mapReportsAvailable) 1L else 0L)
          bindString(15, billingInfoTitle)
          bindLong(16, if (limitsDisabled) 1L else 0L)
          bindString(17, fuelServices?.let{database.parkBalanceAdapter.fuelServicesAdapter.encode(it)})
          bindString(18, billingFullname)
          bindLong(19, if (isBillingAccountRegistered) 1L else 0L)
          bindString(20, balanceTopupBankNames?.let{database.parkBalanceAdapter.balanceTopupBankNamesAdapter.encode(it)})
          bindString(21, expiredInString)
        }
    // This runs after the write, and the two lists are joined into one, so live get_all and get
    // queries all re-execute and see the new or replaced row.
    notifyQueries(212968496) { database.parkBalanceQueries.getAllQueryList +
        database.parkBalanceQueries.getQueryList }
  }

  /**
   * The id is kept with the query so that each re-execution after a notification binds the same
   * value again.
   */
  private inner class GetQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getQueryList, mapper) {
    /**
     * Runs on every execute, so a refreshed query reads the current table state for this id; the
     * single parameter is bound at index 1.
     */
    override fun execute(): SqlCursor = driver.executeQuery(838142531, """
    |SELECT *
    |FROM park_balance
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, id)
    }

    /**
     * Gives the query a readable name made of the source file and query name instead of the
     * default object text.
     */
    override fun toString(): String = "ParkBalance.sq:get"
  }
}
