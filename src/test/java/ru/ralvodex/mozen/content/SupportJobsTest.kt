package ru.ralvodex.mozen.content

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog
import ru.ralvodex.mozen.AppRun

/** The technical-work screen a server error leads to. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SupportJobsTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  private fun startedIntent(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

  @Test
  fun technicalWorkOnTheServerShowsItsScreenWithTheSupportChats() {
    app.home()
    app.server.state.technicalWork = true
    app.openParkContacts()
    app.awaitShows("Технические работы", "Написать в техподдержку")

    app.click("Написать в техподдержку")
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
    startedIntent().let { assertEquals(Intent.ACTION_VIEW, it.action); assertTrue(it.data.toString().startsWith("https://api.whatsapp.com/send?phone=")) }
  }

  @Test
  fun technicalWorkWithoutSupportHidesTheButton() {
    app.home()
    app.server.state.technicalWork = false
    app.openParkContacts()
    app.awaitShows("Технические работы")
    assertFalse("Написать в техподдержку" in app.texts())
  }
}
