/*
 * Stores and reads bank account requisite rows through an SqlDriver, giving each statement a fixed
 * numeric identifier. Each write (insert-or-replace, delete all, delete by id) runs its statement
 * and then notifies two listener lists, so live Query objects from get_all and get can re-run.
 * Query objects from get_all register in getAllQueries, and those from get register in queries.
 * Both readers map columns 0–11 into Bank_account_requisite, with the two booleans stored as 1/0
 * longs.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

import java.util.concurrent.CopyOnWriteArrayList

import ru.ralvodex.mozen.persistence.requisite.Bank_account_requisite
import ru.ralvodex.mozen.persistence.requisite.BankAccountRequisiteQueries

internal class BankAccountRequisiteQueriesImpl(private val database: DatabaseImpl, private val driver: SqlDriver) : TransacterImpl(driver),
    BankAccountRequisiteQueries {
  /**
   * Copy-on-write lists let notification iterate over listeners while queries are added or removed
   * concurrently.
   */
  internal val getAllQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val queries: MutableList<Query<*>> = CopyOnWriteArrayList()

  override fun insertBankAccount(
    id: String,
    name: String,
    bankName: String,
    isDefault: Boolean,
    isResident: Boolean,
    ownerFirstName: String,
    ownerLastName: String,
    ownerMiddleName: String?,
    ownerInn: String,
    bic: String,
    opf: String,
    accountNumber: String
  ) {
    // The twelve positional values must follow the table's column order. A row that conflicts on a
    // unique key is replaced rather than raising an error.
    driver.execute(-1413543933, """
        |INSERT OR REPLACE
        |INTO bank_account_requisite
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
      bindString(1, id)
      bindString(2, name)
      bindString(3, bankName)
      // Only 1L reads back as true, so any other stored number maps to false.
      bindLong(4, if (isDefault) 1L else 0L)
      bindLong(5, if (isResident) 1L else 0L)
      bindString(6, ownerFirstName)
      bindString(7, ownerLastName)
      // The middle name is the only nullable column, and readers take column 7 without a non-null
      // assertion.
      bindString(8, ownerMiddleName)
      bindString(9, ownerInn)
      bindString(10, bic)
      bindString(11, opf)
      bindString(12, accountNumber)
    }
    notifyQueries(-1413543933) {
      // Both lists are read from the database's instance, so every get_all and get listener there
      // is told to re-run, whatever the row id.
      database.bankAccountRequisiteQueries.getAllQueries + database.bankAccountRequisiteQueries.queries
    }
  }

  override fun get_all(): Query<Bank_account_requisite> {
    // Descending is_default puts rows stored as 1 before those stored as 0.
    return Query(-680492814, getAllQueries, driver, "BankAccountRequisite.sq", "get_all", """
    |SELECT *
    |FROM bank_account_requisite
    |ORDER BY is_default DESC
    """.trimMargin()) { cursor ->
      Bank_account_requisite(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getLong(3)!! == 1L,
        cursor.getLong(4)!! == 1L,
        cursor.getString(5)!!,
        cursor.getString(6)!!,
        cursor.getString(7),
        cursor.getString(8)!!,
        cursor.getString(9)!!,
        cursor.getString(10)!!,
        cursor.getString(11)!!
      )
    }
  }

  override fun deleteAll() {
    // No placeholders are used, so zero parameters and no binder are passed.
    driver.execute(783428371, """DELETE FROM bank_account_requisite""", 0)
    notifyQueries(783428371) {
      database.bankAccountRequisiteQueries.getAllQueries + database.bankAccountRequisiteQueries.queries
    }
  }

  override fun deleteById(id: String) {
    driver.execute(-1632091471, """
        |DELETE FROM bank_account_requisite
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindString(1, id)
    }
    notifyQueries(-1632091471) {
      database.bankAccountRequisiteQueries.getAllQueries + database.bankAccountRequisiteQueries.queries
    }
  }

  override fun get(id: String): Query<Bank_account_requisite> {
    return GetQuery(id) { cursor ->
      Bank_account_requisite(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getLong(3)!! == 1L,
        cursor.getLong(4)!! == 1L,
        cursor.getString(5)!!,
        cursor.getString(6)!!,
        cursor.getString(7),
        cursor.getString(8)!!,
        cursor.getString(9)!!,
        cursor.getString(10)!!,
        cursor.getString(11)!!
      )
    }
  }

  /**
   * As an inner class it reaches driver and queries. Every instance shares the queries list,
   * regardless of its id.
   */
  private inner class GetQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(647127056, """
      |SELECT *
      |FROM bank_account_requisite
      |WHERE id = ?
      """.trimMargin(), 1) {
        // The id is bound again on each execute, so a re-run after notification reflects the
        // current row.
        bindString(1, id)
      }
    }

    override fun toString(): String = "BankAccountRequisite.sq:get"
  }
}
