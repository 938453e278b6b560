/*
 * Drives the whole app under Robolectric through AppRun: a test signs in or starts the app, taps
 * visible texts, then checks the texts, dialogs, routes or started activities that follow.
 * Server-side conditions are set on app.server.state: before Home loads when the first screen
 * depends on them, after sign-in when only the next call should meet them. Store update, review
 * and permission flows are watched through test doubles put into singletons of the
 * MAIN_ACTIVITY_SCOPE Toothpick scope after the app starts and before Home loads.
 */
package ru.ralvodex.mozen.home

import android.Manifest
import android.app.Activity
import android.view.View
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import ru.ralvodex.base.appupdate.AppUpdate
import ru.ralvodex.base.reviewflow.ReviewFlow
import ru.ralvodex.mozen.MainActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistence
import toothpick.Toothpick

/** Home with its tabs, the full-screen promo over it, the Main dashboard, the news consent and the app's blocks. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeTest {

  private val app = AppRun()
  /**
   * System property holding remote JSON for the partner offer; the offer test sets it only around
   * app.start() and clears it right after, so no other start sees it.
   */
  private val MKK_CONFIG = "firebase.remoteconfig.park_park_1_config"

  /**
   * Runs after every test, failed ones included, so no app outlives its test.
   */
  @After
  fun tearDown() = app.stop()

  @Test
  fun homeShowsThePromoThenTheDashboardWithItsTabs() {
    app.signIn()
    app.assertShows("Новое в приложении", "Теперь можно выводить деньги по номеру телефона через СБП")

    app.click("Понятно")

    app.assertShows("Главная", "История", "Уведомления", "Поддержка", "Профиль", "Парк Центральный", "Вывести\nденьги", "Заправить\nмашину")
    assertFalse("Новое в приложении" in app.texts())

    app.click("Профиль")
    app.assertShows("Настройки", "Карты и счета")
    app.click("Главная")
    app.assertShows("Парк Центральный")
  }

  @Test
  fun theFuelCardOffersTheFuelServices() {
    app.signIn().click("Понятно")
    app.click("Заправить\nмашину")
    // The fuel choice opens in a dialog whose views live in their own window, so its texts are
    // read from that window's decor view; the list also fixes their order.
    val sheet = ShadowDialog.getLatestDialog()
    assertEquals(listOf("Выберите сервис заправки", "Выберите как будете заправляться", "Бензубер"), app.texts(sheet.window!!.decorView))
  }

  @Test
  fun aDriverWithoutFuelBalancesIsToldSoByTheFuelCard() {
    // Set before Home loads so the dashboard's first balance fetch already sees a park with no
    // fuel channels; single() assumes the signed-in user has exactly one park.
    app.server.state.users.first { it.phone == AppRun.PHONE }.parks.single().fuelChannels = emptyList()
    app.home()
    app.waitFor { app.find("Парк Центральный") }
    app.click("Заправить\nмашину")
    assertTrue("У вас нет топливных балансов" in app.texts(ShadowDialog.getLatestDialog().window!!.decorView))
  }

  @Test
  fun theParkConfigsMkkOfferShowsOnTheDashboardAndOpensItsPage() {
    System.setProperty(MKK_CONFIG, """{"mkkButton":{"enabled":true,"url":"https://mkk.example/offer","title":"Займ от партнёра"}}""")
    app.start()
    System.clearProperty(MKK_CONFIG)
    app.home()
    app.click("Займ от партнёра")
    // The offer's tap starts an outside activity, and the application shadow's next started intent
    // carries the configured URL as its data.
    assertEquals("https://mkk.example/offer", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
  }

  @Test
  fun theNewsConsentIsOfferedAWeekAfterHomeFirstShowedAndSaved() {
    app.server.state.adsEnabled = true
    app.start()
    val ads = Toothpick.openScope("MAIN_ACTIVITY_SCOPE").getInstance(PushAdsPersistence::class.java)
    // A hide time eight days back is past the week the consent waits, so Home offers it again; the
    // write runs on Dispatchers.IO because the test thread is the main thread.
    runBlocking(Dispatchers.IO) { ads.saveHideTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)) }
    // Home shows the dialog only while it is on screen: when the promo's answer comes first, the
    // dialog waits for the promo to close.
    app.signIn().click("Понятно")

    // Waits until a dialog is showing and reads its texts from its window.
    val dialog = app.waitFor { ShadowDialog.getLatestDialog() }!!.window!!.decorView
    assertTrue("Получать новости и предложения?" in app.texts(dialog))
    // The label may sit in a view that is not clickable, so when its own click is not handled the
    // click goes to its parent; || stops after the first handled click.
    app.find("Согласен", dialog)!!.let { it.performClick() || (it.parent as View).performClick() }
    app.idle()
    assertTrue(app.server.state.users.first { it.phone == AppRun.PHONE }.adsSubscribe)
  }

  @Test
  fun anOutdatedAppIsSentToTheUpdateScreen() {
    app.signIn().click("Понятно")
    // Raised after sign-in, so only the next server call, the one the History tab makes, meets the
    // outdated version.
    app.server.state.minAppVersion = "2.0"
    app.click("История")
    app.assertShows("Доступно обновление", "Обновить")
  }

  @Test
  fun aBlockSetWhileSignedInShowsTheBlockScreenOnTheNextRefusedCall() {
    app.signIn().click("Понятно")
    app.server.state.appBlocked = true
    app.server.state.inactiveMessage = "Приложение временно недоступно"
    // Clearing the tokens makes the server refuse the next call, and with appBlocked set that
    // refusal sends the app to the block screen with the server's message.
    app.server.state.accessTokens.clear()

    app.click("История")
    app.idle()

    app.assertShows("Приложение временно недоступно")
    assertEquals("/block-app", app.topRoute())
  }

  @Test
  fun aStoreUpdateIsOfferedDownloadedThenInstalledFromTheSnackbar() {
    app.start()
    val store = FakeAppUpdateManager(app.activity).apply { setUpdateAvailable(2) }
    // The store's part: the app's update checker gets the store's test manager.
    ReflectionHelpers.setField(Toothpick.openScope("MAIN_ACTIVITY_SCOPE").getInstance(AppUpdate::class.java), "appUpdateManager", store)
    app.home()
    assertTrue(store.isConfirmationDialogVisible)

    // Steps the fake store through accept, download start and download end; idle lets the app
    // react to the finished download and show its snackbar.
    store.userAcceptsUpdate()
    store.downloadStarts()
    store.downloadCompletes()
    app.idle()
    app.assertShows("Готово к установке")
    app.click("Установить")

    // Tapping Install hands control back to the store, which the fake reports as its install
    // splash being visible.
    assertTrue(store.isInstallSplashScreenVisible)
  }

  @Test
  fun theRateRowFromTheSecondLoginOpensTheStoreReview() {
    app.home()
    assertTrue(app.find("Оценить приложение") == null)
    // Destroying the activity and building a new MainActivity stands for the next launch, which
    // asks for the PIN instead of a full sign-in.
    app.controller.pause().stop().destroy()
    app.controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Wraps the library's fake review manager to record which activity the review flow is launched
    // over.
    val review = object : ReviewManager {
      val store = FakeReviewManager(app.activity)
      var shownOver: Activity? = null
      override fun requestReviewFlow() = store.requestReviewFlow()
      override fun launchReviewFlow(activity: Activity, info: ReviewInfo) = store.launchReviewFlow(activity, info).also { shownOver = activity }
    }
    ReflectionHelpers.setField(Toothpick.openScope("MAIN_ACTIVITY_SCOPE").getInstance(ReviewFlow::class.java), "reviewManager", review)
    AppRun.PIN.forEach { app.click(it.toString()) }
    app.advance(1000)
    // The promo may or may not show on this login, so it is closed only when present.
    if (app.find("Понятно") != null) app.click("Понятно")

    app.click("Оценить приложение")

    assertEquals(app.activity, review.shownOver)
  }

  @Test
  fun homeAsksForTheNotificationPermission() {
    // Dexter keeps its request state in a static that outlives earlier tests' apps.
    ReflectionHelpers.setStaticField(Dexter::class.java, "instance", null)
    app.home()

    // Walks the activities the app started until it finds the one Dexter opens to ask; first
    // throws if the started intents run out without it.
    val request = generateSequence { shadowOf(app.activity).nextStartedActivity }.first { it.component?.className == DexterActivity::class.java.name }
    // Starting that activity makes Dexter request the permission, which the activity's shadow
    // records.
    val dexter = Robolectric.buildActivity(DexterActivity::class.java, request).setup().get()
    assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(dexter).lastRequestedPermission.requestedPermissions.toList())
  }
}
