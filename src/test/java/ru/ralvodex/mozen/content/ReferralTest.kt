/*
 * Exercises referral invitations reached from the profile. With one park, the screen shows that
 * park's terms, a question linking to the help page and an invite button. With two parks, a list
 * is shown, and tapping a park opens a dialog that either sends an invitation or opens its
 * details. Shared text is read from the chooser intent the app starts, and each link must end with
 * the park id and the first user's rid.
 */
package ru.ralvodex.mozen.content

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.requisite.clickInDialog

/** Park referrals from the profile: the list (invite through the share sheet, details) and a referral's details. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReferralTest {

  private val app = AppRun()

  /**
   * Registers the chooser activity with an ACTION_CHOOSER filter in the shadow package manager
   * before any invite is clicked. This gives the share intent an activity to resolve to.
   */
  private fun phoneHasAShareSheet() {
    val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
    shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
      addActivityIfNotPresent(chooser)
      addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }
  }

  @After
  fun tearDown() = app.stop()

  /**
   * Pops the next started activity. Each call consumes one, so reads must follow the clicks in
   * order.
   */
  private fun startedIntent(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

  /**
   * The share comes as a chooser intent. The text sits in EXTRA_TEXT of the intent carried in its
   * EXTRA_INTENT. Both `!!` fail the test if either is missing.
   */
  private fun sharedText() = startedIntent().let {
    assertEquals(Intent.ACTION_CHOOSER, it.action)
    it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
  }

  @Test
  fun oneReferralOpensItsDetailsWithTermsQuestionsAndShare() {
    app.dashboard()
    phoneHasAShareSheet()
    app.click("Профиль")
    app.click("Пригласить друзей")
    app.awaitShows("Парк Центральный", "Условия", "Приведите друга в парк и получите бонус после его первых 50 поездок.", "Как вывести деньги?")

    app.click("Как вывести деньги?")
    // The URI is decoded before matching because toUri escapes characters in the link. The raw
    // form serves as the failure message.
    startedIntent().let { assertTrue(it.toUri(0), Uri.decode(it.toUri(0)).contains("${app.server.baseUrl}/help/0")) }
    app.click("Отправить приглашение")
    assertTrue(sharedText().endsWith("/ref/park-1/" + app.server.state.users.first().rid))
  }

  @Test
  fun theListSendsAnInvitationOrOpensDetails() {
    val user = app.server.state.users.first()
    // A second park with its own id, name and INN is added before the dashboard loads, so the
    // profile leads to the list rather than one park's details.
    user.parks += user.parks.first().copy(id = "park-2", name = "Парк Северный", inn = "7702345678")
    app.dashboard()
    phoneHasAShareSheet()
    app.click("Профиль")
    app.click("Пригласить друзей")
    app.awaitShows("Приглашения", "Парк Центральный", "Парк Северный")

    app.click("Парк Северный")
    app.clickInDialog("Отправить приглашение")
    assertTrue(sharedText().endsWith("/ref/park-2/" + user.rid))
    app.click("Парк Центральный")
    app.clickInDialog("Подробнее об условиях")
    app.awaitShows("ООО «Парк Центральный»", "Условия")
  }
}
