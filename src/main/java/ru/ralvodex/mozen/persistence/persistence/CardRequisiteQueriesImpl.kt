/*
 * Runs the SQL for the card_requisite table and turns each row into a Card_requisite. Reads return
 * lazy Query objects. get builds a GetQuery bound to one id and tied to getByIdListeners. getAll
 * builds a plain Query on getAllListeners. Both map columns the same way. Each write (insertCard,
 * deleteById, deleteAll) runs its statement and then notifies both listener lists through the
 * owning DatabaseImpl. Any live query, per id or whole table, is then told to re-read after a
 * change.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import org.threeten.bp.YearMonth
import ru.ralvodex.mozen.persistence.adapter.YearMonthAdapter
import ru.ralvodex.mozen.persistence.requisite.Card_requisite
import ru.ralvodex.mozen.persistence.requisite.CardRequisiteQueries

internal class CardRequisiteQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CardRequisiteQueries {
  /**
   * Holds the per-id queries that writes must notify. A copy-on-write list lets notification
   * iterate it while listeners are added or removed on other threads.
   */
  internal val getByIdListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  internal val getAllListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Reads columns by position 0 to 5, so a NULL in any of the first five throws from its !! call.
   * is_default becomes true only for a stored 1; 0, or any other number such as 2, gives false. A
   * NULL expires stays null; any other text goes through YearMonthAdapter.decode.
   */
  private fun <T : Any> get(id: String, mapper: (
    id: String,
    bank_name: String,
    number: String,
    is_default: Boolean,
    pan: String,
    expires: YearMonth?
  ) -> T): Query<T> = GetQuery(id, { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getString(4)!!,
      cursor.getString(5)?.let { YearMonthAdapter.decode(it) }
    )
  })

  /**
   * Card_requisite takes its arguments in the cursor order, so the lambda passes them straight
   * through.
   */
  override fun get(id: String): Query<Card_requisite> = get(id) { id_, bank_name, number,
      is_default, pan, expires ->
    Card_requisite(id_, bank_name, number, is_default, pan, expires)
  }

  /**
   * DESC on is_default puts rows stored with 1 before rows stored with 0. Rows sharing the same
   * flag come back in no set order.
   */
  private fun <T : Any> getAll(mapper: (
    id: String,
    bank_name: String,
    number: String,
    is_default: Boolean,
    pan: String,
    expires: YearMonth?
  ) -> T): Query<T> = Query(770291857, getAllListeners, driver, "CardRequisite.sq", "get_all",
      "SELECT *\nFROM card_requisite\nORDER BY is_default DESC") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getString(4)!!,
      cursor.getString(5)?.let { YearMonthAdapter.decode(it) }
    )
  }

  override fun getAll(): Query<Card_requisite> = getAll { id, bank_name, number, is_default, pan,
      expires ->
    Card_requisite(id, bank_name, number, is_default, pan, expires)
  }

  /**
   * INSERT OR REPLACE replaces an existing row with the same id instead of failing on the primary
   * key. Values bind in table column order, so is_default goes to slot 4 even though it is the
   * last parameter here. true is stored as 1 and false as 0, and a null expires binds NULL.
   */
  override fun insertCard(
    id: String,
    bank_name: String,
    number: String,
    pan: String,
    expires: YearMonth?,
    is_default: Boolean
  ) {
    (driver as AndroidSqliteDriver).execute(963579076, """INSERT OR REPLACE
        |INTO card_requisite
        |VALUES (?, ?, ?, ?, ?, ?)""".trimMargin(), 6) {
          bindString(1, id)
          bindString(2, bank_name)
          bindString(3, number)
          bindLong(4, if (is_default) 1L else 0L)
          bindString(5, pan)
          bindString(6, expires?.let { YearMonthAdapter.encode(it) })
    }
    notifyQueries(963579076, { database.cardRequisiteQueries.getByIdListeners + database.cardRequisiteQueries.getAllListeners })
  }

  /**
   * Notifies both lists even when no row had this id and nothing was deleted.
   */
  override fun deleteById(id: String) {
    (driver as AndroidSqliteDriver).execute(-2139481294, """DELETE FROM card_requisite
        |WHERE id = ?""".trimMargin(), 1) {
          bindString(1, id)
    }
    notifyQueries(-2139481294, { database.cardRequisiteQueries.getByIdListeners + database.cardRequisiteQueries.getAllListeners })
  }

  /**
   * Clears every row and notifies, so per-id queries then return nothing and getAll returns an
   * empty list.
   */
  override fun deleteAll() {
    (driver as AndroidSqliteDriver).execute(853662484, """DELETE FROM card_requisite""", 0)
    notifyQueries(853662484, { database.cardRequisiteQueries.getByIdListeners + database.cardRequisiteQueries.getAllListeners })
  }

  /**
   * Keeps the id on the query object, so each re-run after a notification binds the same id again.
   */
  inner class GetQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByIdListeners, mapper) {
    override fun execute(): SqlCursor = (driver as AndroidSqliteDriver).executeQuery(308166447, """SELECT *
    |FROM card_requisite
    |WHERE id = ?""".trimMargin(), 1) {
      bindString(1, id)
    }

    override fun toString(): String = "CardRequisite.sq:get"
  }
}
