/*
 * Reads and writes support question rows through the SqlDriver. selectAll builds a query that maps
 * each row's three text columns into a Support_question. insertQuestion writes a row and then
 * notifies the queries held in the selectAll list, so their listeners run again.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

import java.util.concurrent.CopyOnWriteArrayList

import ru.ralvodex.mozen.persistence.support.SupportQuestionQueries
import ru.ralvodex.mozen.persistence.support.Support_question

internal class SupportQuestionQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SupportQuestionQueries {
  /**
   * Holds the selectAll queries that notifyQueries reaches after a write. A copy-on-write list
   * allows registration to happen while the list is being iterated.
   */
  internal val selectAll:
      MutableList<Query<*>> = CopyOnWriteArrayList()

  override fun selectAll(): Query<Support_question> = Query(655178031, selectAll, driver,
      "SupportQuestion.sq", "get_all",
      "SELECT *\nFROM support_question") { cursor ->
    Support_question(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  override fun insertQuestion(
    id: String,
    title: String,
    url: String
  ) {
    // With INSERT OR REPLACE, a row that clashes with an existing key overwrites it instead of
    // failing. Values are bound in table column order.
    driver.execute(2075558118, """
        |INSERT OR REPLACE
        |INTO support_question
        |VALUES (?, ?, ?)""".trimMargin(), 3) {
      bindString(1, id)
      bindString(2, title)
      bindString(3, url)
    }
    notifyQueries(2075558118, {database.supportQuestionQueries.selectAll})
  }
}
