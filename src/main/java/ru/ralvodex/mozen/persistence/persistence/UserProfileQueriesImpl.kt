/*
 * Keeps the user profile in SQLite through SQLDelight. selectProfile returns a Query that runs
 * only when executed and maps each row to User_profile. insertProfile and delete write through the
 * driver. After each write, they notify every Query in queryListeners so that observers re-read
 * the table. Registration dates are stored as Long values through LocalDateAdapter.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import org.threeten.bp.LocalDate
import ru.ralvodex.mozen.persistence.adapter.LocalDateAdapter
import ru.ralvodex.mozen.persistence.profile.User_profile
import ru.ralvodex.mozen.persistence.profile.UserProfileQueries
import java.util.concurrent.CopyOnWriteArrayList

internal class UserProfileQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), UserProfileQueries {
  /**
   * Queries from selectProfile register here, and writes notify them. A copy-on-write list lets
   * queries be added or removed while a notification is iterating it.
   */
  internal val queryListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Columns are read by position from SELECT *. Columns 0–2 use !!, so a NULL in any of them
   * throws. A NULL in column 3 gives a null registration date.
   */
  override fun selectProfile(): Query<User_profile> = Query(1871288586, queryListeners, driver,
      "UserProfile.sq",
      "get",
      """
  |SELECT *
  |FROM user_profile""".trimMargin()) { cursor ->
    User_profile(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)?.let { LocalDateAdapter.decode(it) }
    )
  }

  override fun insertProfile(
    phone: String,
    name: String,
    referralId: String,
    registration_date: LocalDate?
  ) {
    (driver as com.squareup.sqldelight.android.AndroidSqliteDriver).execute(-2119242167,
        """
    |INSERT OR REPLACE
    |INTO user_profile
    |VALUES (?, ?, ?, ?)""".trimMargin(), 4) {
      bindString(1, phone)
      bindString(2, name)
      bindString(3, referralId)
      // A null date binds SQL NULL, which selectProfile reads back as null.
      bindLong(4, registration_date?.let{ LocalDateAdapter.encode(it) })
    }
    // Without this, an already observed selectProfile query keeps showing stale rows.
    this.notifyQueries(-2119242167) { database.userProfileQueries.queryListeners }
  }

  override fun delete() {
    (driver as com.squareup.sqldelight.android.AndroidSqliteDriver).execute(-1203261577,
        """DELETE FROM user_profile""", 0)
    this.notifyQueries(-1203261577) { database.userProfileQueries.queryListeners }
  }
}
