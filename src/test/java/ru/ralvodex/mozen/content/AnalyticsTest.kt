package ru.ralvodex.mozen.content

import android.database.sqlite.SQLiteDatabase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun

/** Analytics: the navigators' and screens' events reach the services (read back from Amplitude's store of events not yet uploaded). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnalyticsTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  private fun amplitudeEvents(): List<String> = runCatching {
    val path = RuntimeEnvironment.getApplication().getDatabasePath("com.amplitude.api").path
    SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
      db.rawQuery("SELECT event FROM events", null).use { c ->
        generateSequence { if (c.moveToNext()) JSONObject(c.getString(0)).getString("event_type") else null }.toList()
      }
    }
  }.getOrDefault(emptyList())

  @Test
  fun navigatorAndScreenEventsReachTheServices() {
    app.start()
    app.click("Согласен")
    val expected = listOf(
      "Navigator_AuthPrivacyPolicyNavigator_Started", "Screen_AuthPrivacyPolicy_Showed",
      "Navigator_LoginRequested_Requested", "Navigator_AuthPrivacyPolicyNavigator_Finished", "Screen_AuthOnboarding_Showed"
    )
    app.idleUntil { amplitudeEvents().containsAll(expected) }
    assertTrue(amplitudeEvents().containsAll(expected))
  }
}
