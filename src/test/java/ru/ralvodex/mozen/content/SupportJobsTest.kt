/*
 * Covers support screens. In the FAQ tab, a question opens the help page and the contact button
 * opens a sheet of chat options. Park contacts start dial and mail intents for the phone and
 * e-mail. On the technical-work screen, the support button appears only when the server state's
 * technicalWork flag is true. Every outgoing action is checked through the next activity
 * Robolectric recorded as started.
 */
package ru.ralvodex.mozen.content

import android.content.Intent
import android.net.Uri
import android.view.View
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
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.mozen.AppRun

/** The FAQ tab, park contacts (dial, e-mail) and the technical-work screen a server error leads to. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SupportJobsTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  /**
   * Each call consumes one recorded start, so the checks below must follow their clicks in order.
   */
  private fun startedIntent(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

  @Test
  fun faqTabOpensAQuestionsPageAndTheContactSheet() {
    app.dashboard().click("Поддержка")
    app.awaitShows("Как вывести деньги?", "Обычно в течение нескольких минут, иногда до трёх рабочих дней.")

    app.click("Как вывести деньги?")
    startedIntent().let { assertTrue(it.toUri(0), Uri.decode(it.toUri(0)).contains("${app.server.baseUrl}/help/0")) }
    app.click("Написать нам")
    val sheet = ShadowDialog.getLatestDialog().window!!.decorView
    assertTrue(listOf("Напишите нам", "WhatsApp", "Telegram").all { it in app.texts(sheet) })
    // The label may have no listener of its own. If its click returns false, the click goes to its
    // parent row.
    app.find("Telegram", sheet)!!.let { it.performClick() || (it.parent as View).performClick() }
    // Runs the queued main-looper work so the chat intent has been started before it is read.
    app.idle()
    startedIntent().let { assertEquals(Intent.ACTION_VIEW, it.action); assertTrue(it.dataString!!.startsWith("https://tgclick.com/")) }
  }

  @Test
  fun parkContactsDialAndEmail() {
    app.home().openParkContacts()
    app.awaitShows("Поддержка Mozen", "+78000000000", "support@mozen.example")

    app.click("+78000000000")
    startedIntent().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:+78000000000", Uri.decode(it.data.toString())) }
    app.click("support@mozen.example")
    startedIntent().let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:support@mozen.example", Uri.decode(it.data.toString())) }
  }

  @Test
  fun technicalWorkOnTheServerShowsItsScreenWithTheSupportChats() {
    app.home()
    app.server.state.technicalWork = true
    app.openParkContacts()
    app.awaitShows("Технические работы", "Написать в техподдержку")

    app.click("Написать в техподдержку")
    // Picks the first item of the dialog the button opens, which the test expects to be the chat
    // whose link is checked next.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
    startedIntent().let { assertEquals(Intent.ACTION_VIEW, it.action); assertTrue(it.data.toString().startsWith("https://api.whatsapp.com/send?phone=")) }
  }

  @Test
  fun technicalWorkWithoutSupportHidesTheButton() {
    app.home()
    app.server.state.technicalWork = false
    app.openParkContacts()
    app.awaitShows("Технические работы")
    // Waiting for the title first ensures the screen is shown before the button's absence is
    // checked.
    assertFalse("Написать в техподдержку" in app.texts())
  }
}
