package ru.ralvodex.mozen.home

import android.view.View
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
    val sheet = ShadowDialog.getLatestDialog()
    assertEquals(listOf("Выберите сервис заправки", "Выберите как будете заправляться", "Бензубер"), app.texts(sheet.window!!.decorView))
  }

  @Test
  fun anOutdatedAppIsSentToTheUpdateScreen() {
    app.signIn().click("Понятно")
    app.server.state.minAppVersion = "2.0"
    app.click("История")
    app.assertShows("Доступно обновление", "Обновить")
  }

  @Test
  fun theNewsConsentIsOfferedAWeekAfterHomeFirstShowedAndSaved() {
    app.server.state.adsEnabled = true
    app.start()
    val ads = Toothpick.openScope("MAIN_ACTIVITY_SCOPE").getInstance(PushAdsPersistence::class.java)
    runBlocking(Dispatchers.IO) { ads.saveHideTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)) }
    app.signIn()

    val dialog = app.waitFor { ShadowDialog.getLatestDialog() }!!.window!!.decorView
    assertTrue("Получать новости и предложения?" in app.texts(dialog))
    app.find("Согласен", dialog)!!.let { it.performClick() || (it.parent as View).performClick() }
    app.idle()
    assertTrue(app.server.state.users.first { it.phone == AppRun.PHONE }.adsSubscribe)
  }

  @Test
  fun aBlockSetWhileSignedInShowsTheBlockScreenOnTheNextRefusedCall() {
    app.signIn().click("Понятно")
    app.server.state.appBlocked = true
    app.server.state.inactiveMessage = "Приложение временно недоступно"
    app.server.state.accessTokens.clear()

    app.click("История")
    app.idle()

    app.assertShows("Приложение временно недоступно")
    assertEquals("/block-app", app.topRoute())
  }
}
