package ru.ralvodex.mozen.content

import android.database.sqlite.SQLiteDatabase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun

/** A screen the user opens is logged through the composite analytics service, with its fixed screenName. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnalyticsTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  /** The events Amplitude has stored for upload, read from its own database. */
  private fun amplitudeEvents(): List<JSONObject> {
    val file = RuntimeEnvironment.getApplication().getDatabasePath("com.amplitude.api")
    if (!file.exists()) return emptyList()
    return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
      runCatching {
        db.rawQuery("SELECT event FROM events", null).use { c ->
          generateSequence { if (c.moveToNext()) JSONObject(c.getString(0)) else null }.toList()
        }
      }.getOrDefault(emptyList())
    }
  }

  @Test
  fun openedScreenReachesAmplitudeWithItsScreenName() {
    app.home()
    app.click("Профиль")
    // Amplitude stores events on its own thread once its start is done, and that start waits for Play
    // Services' app-set client, which answers on the main looper: the wait has to keep that looper running.
    app.idleUntil(30_000) { amplitudeEvents().any { it.getString("event_type") == "Screen_Settings_Showed" } }
    val event = amplitudeEvents().find { it.getString("event_type") == "Screen_Settings_Showed" }
    assertEquals("Settings", event?.getJSONObject("event_properties")?.getString("screenName"))
  }
}
