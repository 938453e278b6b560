/*
 * Implements the park_referral table's reads and writes on top of an SqlDriver. The writes, insert
 * and deleteAll, run one statement and then notify all four listener lists, so any live Query
 * returned by get, get_by_park_inn, selectAll or count is told to re-run. The reads return Query
 * objects whose SQL runs only when execute is called. For get and get_by_park_inn, inner Query
 * subclasses keep the bound argument. The park_ids list and the aggregator type are stored as
 * strings through the adapters on database.parkReferralAdapter.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType
import ru.ralvodex.mozen.persistence.parkreferral.Park_referral
import ru.ralvodex.mozen.persistence.parkreferral.ParkReferralQueries

/**
 * Because the class extends TransacterImpl, callers can group several of these calls in one
 * transaction. The listener lists are reached through database.parkReferralQueries, so
 * notifications go to whichever instance that property holds.
 */
internal class ParkReferralQueriesImpl(
  val database: DatabaseImpl,
  val driver: SqlDriver
) : TransacterImpl(driver), ParkReferralQueries {
  /**
   * These are the listeners for GetQuery instances. CopyOnWriteArrayList lets queries be added or
   * removed while a notification is iterating over the list.
   */
  internal val getListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  internal val getByParkInnListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Despite its name, selectAll is the method that registers its queries here, under the label
   * get_all.
   */
  internal val getAllListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  internal val countListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  override fun insert(
    id: String,
    park_inn: String,
    park_name: String,
    title: String,
    description_short: String,
    description_full: String,
    button: String,
    link: String,
    park_ids: List<String>,
    aggregator_type: AggregatorType
  ) {
    // The VALUES list is positional, so binding order follows the table's column order, not the
    // parameter order: id, park_ids, park_inn, park_name, aggregator_type, title,
    // description_short, description_full, button, link.
    driver.execute(-452686218, """
        |INSERT OR REPLACE
        |INTO park_referral
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(1, id)
          // The adapter packs the whole list into one column string, and the mappers decode it
          // back from column 1.
          bindString(2, database.parkReferralAdapter.park_idsAdapter.encode(park_ids))
          bindString(3, park_inn)
          bindString(4, park_name)
          bindString(5, database.parkReferralAdapter.aggregatorAdapter.encode(aggregator_type))
          bindString(6, title)
          bindString(7, description_short)
          bindString(8, description_full)
          bindString(9, button)
          bindString(10, link)
        }
    // All four lists are concatenated because a replace can change any row, the count, or the
    // result of any filter. For example, replacing an existing id with a new park_inn leaves count
    // unchanged but moves the row between get_by_park_inn results.
    notifyQueries(-452686218, { database.parkReferralQueries.getAllListeners +
        database.parkReferralQueries.getByParkInnListeners +
        database.parkReferralQueries.countListeners +
        database.parkReferralQueries.getListeners })
  }

  /**
   * The cursor indexes follow table order, not constructor order, so the mapper reads column 0,
   * then 2, 3, 5 to 9, then decodes 1 and 4. Every column is expected never to be null; a null
   * there throws while mapping.
   */
  override fun get_by_park_inn(park_inn: String): Query<Park_referral> = Get_by_park_innQuery(park_inn) { cursor ->
    Park_referral(
      cursor.getString(0)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(1)!!.let { database.parkReferralAdapter.park_idsAdapter.decode(it) },
      database.parkReferralAdapter.aggregatorAdapter.decode(cursor.getString(4)!!)
    )
  }

  /**
   * This has no WHERE clause, so it returns every row, and an empty table yields an empty result.
   * The mapper matches get_by_park_inn column for column.
   */
  override fun selectAll(): Query<Park_referral> = Query(-1725333089, getAllListeners, driver,
      "ParkReferral.sq", "get_all", """
          |SELECT *
          |FROM park_referral
          """.trimMargin()) { cursor ->
    Park_referral(
      cursor.getString(0)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(1)!!.let { database.parkReferralAdapter.park_idsAdapter.decode(it) },
      database.parkReferralAdapter.aggregatorAdapter.decode(cursor.getString(4)!!)
    )
  }

  /**
   * count(*) always yields exactly one row holding a number, 0 on an empty table, so the non-null
   * assertion on column 0 holds.
   */
  override fun count(): Query<Long> = Query(-1162730698, countListeners, driver, "ParkReferral.sq",
      "count", """SELECT count(*) FROM park_referral""") { cursor ->
    cursor.getLong(0)!!
  }

  override fun deleteAll() {
    // This statement binds no parameters and removes every row.
    driver.execute(-425210042, """DELETE FROM park_referral""", 0)
    // After this notification, the listening count queries re-run and return 0, and every row
    // query re-runs and returns nothing.
    notifyQueries(-425210042, { database.parkReferralQueries.getAllListeners +
        database.parkReferralQueries.getByParkInnListeners +
        database.parkReferralQueries.countListeners +
        database.parkReferralQueries.getListeners })
  }

  /**
   * This reads rows whose id equals the argument, using the same column order as the other
   * mappers.
   */
  override fun `get`(id: String): Query<Park_referral> = GetQuery(id) { cursor ->
    Park_referral(
      cursor.getString(0)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(1)!!.let { database.parkReferralAdapter.park_idsAdapter.decode(it) },
      database.parkReferralAdapter.aggregatorAdapter.decode(cursor.getString(4)!!)
    )
  }

  inner class GetQuery<out T : Any>(
    @JvmField
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getListeners, mapper) {
    /**
     * The id is bound on each execute, so re-running the query after a notification repeats the
     * same lookup against the current table contents.
     */
    override fun execute(): SqlCursor {
      return driver.executeQuery(-568803523, """
      |SELECT *
      |FROM park_referral
      |WHERE id = ?
      """.trimMargin(),
          1) {
            bindString(1, id)
          }
    }

    /**
     * This label identifies the query by its source file and name, for example in logs.
     */
    override fun toString(): String = "ParkReferral.sq:get"
  }

  inner class Get_by_park_innQuery<out T : Any>(
    @JvmField
    val park_inn: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByParkInnListeners, mapper) {
    /**
     * This binds park_inn again on every execute, so notified queries refresh against current
     * data.
     */
    override fun execute(): SqlCursor {
      return driver.executeQuery(-1374132486, """
      |SELECT *
      |FROM park_referral
      |WHERE park_inn = ?
      """.trimMargin(),
          1) {
            bindString(1, park_inn)
          }
    }

    override fun toString(): String = "ParkReferral.sq:get_by_park_inn"
  }
}
