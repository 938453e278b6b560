/*
 * Stores and lists support FAQ entries in the support_faq table through a SqlDriver. selectAll
 * maps each row's five columns, all required non-null, into a Support_faq and registers the query
 * in getAllQueryListeners. insertFaq writes with INSERT OR REPLACE, so a conflicting key
 * overwrites the old row, then notifies that same list so live selectAll queries re-run.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.persistence.support.SupportFaqQueries
import ru.ralvodex.mozen.persistence.support.Support_faq

internal class SupportFaqQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SupportFaqQueries {
  internal val getAllQueryListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  override fun selectAll(): Query<Support_faq> = Query(1_544_035_593, getAllQueryListeners, driver, "SupportFaq.sq",
      "get_all", """
  |SELECT *
  |FROM support_faq
  """.trimMargin()) { cursor ->
    Support_faq(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  override fun insertFaq(id: String, title: String, description: String, icon: String, url: String) {
    driver.execute(262_650_700, """
        |INSERT OR REPLACE
        |INTO support_faq
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
      bindString(1, id)
      bindString(2, title)
      bindString(3, description)
      bindString(4, icon)
      bindString(5, url)
    }
    // Notifies through database.supportFaqQueries rather than this, so the listeners reached are
    // those of the instance the database holds.
    notifyQueries(262_650_700) { database.supportFaqQueries.getAllQueryListeners }
  }
}
