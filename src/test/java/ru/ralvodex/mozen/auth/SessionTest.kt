package ru.ralvodex.mozen.auth

import org.junit.After
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.MainActivity
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.view.MozenCircleButton

/** The jobs around a sign-in: PIN login on a later start, wrong PINs, a new code, leaving, closing, log out. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  /** The user closes the app and opens it again; tokens and PIN stay on the phone. */
  private fun restart() {
    app.controller.pause().stop().destroy()
    app.controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    app.idle()
  }

  /** The route the app reaches (screens change after IO work). */
  private fun assertRoute(route: String) = assertEquals(route, app.waitFor { app.topRoute()?.takeIf { it == route } } ?: app.topRoute())

  private fun enterPin(pin: String) {
    pin.forEach { app.click(it.toString()) }
    app.advance(1000)
  }

  @Test
  fun aLaterStartLogsInWithThePin() {
    app.signIn()
    restart()
    assertRoute("/auth/pin-code-login")

    enterPin(AppRun.PIN)

    assertRoute("/home")
  }

  @Test
  fun theFingerprintSetUpAfterThePinLogsInOnTheNextStart() {
    app.start()
    Fingerprints.enroll()
    app.signIn(fingerprint = true)
    // Saving the PIN can outlast signIn's wait on a cold JVM; the hand-over waits half a second.
    repeat(2) { app.waitFor { app.advance(500); app.find("Вход по отпечатку") } }
    app.assertShows("Вход по отпечатку")

    app.click("Установить")
    assertTrue("Прикоснитесь к сенсору" in app.texts(ShadowDialog.getLatestDialog().window!!.decorView))
    Fingerprints.touch()
    app.idle()
    assertTrue(app.topRoute()!!.startsWith("/home"))

    restart()
    // The PIN screen offers the sensor by itself when a fingerprint is set up.
    assertTrue("Прикоснитесь к сенсору" in app.texts(app.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!.window!!.decorView))
    Fingerprints.touch()
    app.advance(1000)
    assertRoute("/home")
  }

  @Test
  fun theSettingsSwitchSetsUpTheFingerprintWithTheCurrentPinAndDropsIt() {
    // The account settings show the switch with the remote config's ads flag off too.
    app.start()
    Fingerprints.enroll()
    app.home()
    app.click("Профиль")
    app.click("Настройки")
    val switch = { app.find("Использовать данные биометрии") as SwitchCompat? }
    assertFalse(app.waitFor { switch() }!!.isChecked)

    app.click("Использовать данные биометрии")
    AppRun.PIN.forEach { app.click(it.toString()) }
    app.advance(500)
    Fingerprints.touch()
    app.idle()
    assertTrue(app.waitFor { switch()?.takeIf { it.isChecked } } != null)

    app.click("Использовать данные биометрии")
    assertTrue(app.waitFor { switch()?.takeIf { !it.isChecked } } != null)
  }

  @Test
  fun wrongPinsShowTheAttemptsLeftThenLogOut() {
    app.signIn()
    restart()
    val attempts = app.activity.resources.getQuantityString(R.plurals.attempts, 3, 3)

    enterPin("0000")
    assertTrue(app.texts().toString(), app.texts().any { it.endsWith(attempts) })
    repeat(3) { enterPin("0000") }

    val dialog = ShadowDialog.getLatestDialog()
    assertTrue("Превышено количество попыток ввода пароля" in app.texts(dialog.window!!.decorView))
    assertRoute("/auth/phone-input")
  }

  @Test
  fun theCodeIsSentAgainAfterTheCountdown() {
    app.start()
    app.click("Согласен")
    while (app.find("Далее") != null) app.click("Далее")
    app.click("Войти")
    app.type(AppRun.PHONE.drop(1))
    app.views(MozenCircleButton::class.java).single().binding.mozenCircleButtonButton.performClick()
    app.click("Запросить код")
    val firstAttempt = app.server.state.attempts.keys.single()
    assertTrue(app.find("Получить код повторно") == null)

    app.advance(60_000)
    app.click("Получить код повторно")

    assertNotEquals(firstAttempt, app.server.state.attempts.keys.single())
    app.assertShows("Введите код из SMS") // the server calls with the second code
    assertTrue(app.find("Получить код повторно") == null) // the countdown starts again
    app.type(app.server.otp(AppRun.PHONE)!!)
    assertRoute("/auth/pin-code-initialization")
  }

  @Test
  fun leavingThePrivacyPolicyClosesTheApp() {
    app.start()

    app.click("Не согласен — закрыть приложение")

    assertTrue(app.activity.isFinishing)
  }

  @Test
  fun closingTheAppFromTheProfileAsksForThePinAgain() {
    app.signIn().click("Понятно")
    app.click("Профиль")

    app.click("Закрыть приложение")

    assertRoute("/auth/pin-code-login")
    enterPin(AppRun.PIN)
    assertRoute("/home")
  }

  @Test
  fun logOutEndsTheSessionOnTheServerAndForgetsThePin() {
    app.signIn()
    restart()

    app.click("Выход")

    assertRoute("/auth/phone-input")
    assertTrue(app.server.state.refreshTokens.isEmpty())
    restart()
    assertRoute("/auth/phone-input")
  }
}
