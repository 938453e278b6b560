package ru.ralvodex.mozen.content

import android.database.sqlite.SQLiteDatabase
import com.amplitude.api.Amplitude
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun

/**
 * Events reach Amplitude through the composite analytics service: a screen's with its fixed
 * screenName, a navigator's as it is.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnalyticsTest {

  private val app = AppRun()

  /**
   * A phone starts the app in a fresh process; this JVM keeps Amplitude's client and database from
   * an earlier test's app (its files gone, its start maybe left waiting on a looper since reset).
   */
  @Before
  fun freshAmplitude() {
    listOf(Amplitude::class.java, Class.forName("com.amplitude.api.DatabaseHelper")).forEach {
      (it.getDeclaredField("instances").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
  }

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

  private fun stored(type: String): JSONObject? {
    // Amplitude's start (on its own thread) waits for the app-set client, which answers on the main looper.
    app.idleUntil(30_000) { amplitudeEvents().any { it.getString("event_type") == type } }
    return amplitudeEvents().find { it.getString("event_type") == type }
  }

  @Test
  fun screenAndNavigatorEventsReachAmplitude() {
    app.home()
    app.click("Профиль")
    assertEquals("Settings", stored("Screen_Settings_Showed")?.getJSONObject("event_properties")?.getString("screenName"))

    app.click("Тип занятости")
    assertFalse(stored("Navigator_IpTypeRequested_Requested")!!.getJSONObject("event_properties").has("screenName"))
  }
}
