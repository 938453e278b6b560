/*
 * Checks the profile menu and the account settings of a signed-in driver: renaming, the news
 * toggle, account deletion, logging out and changing the PIN, plus the employment type shown per
 * park. @Before opens the Profile tab, so each test starts on the menu. Server-side effects are
 * read from the stub server's user and tokens. PIN checks go straight to the app's
 * AuthTokenRepository in its Toothpick scope.
 */
package ru.ralvodex.mozen.settings

import kotlinx.coroutines.runBlocking
import org.junit.After
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.requisite.clickInDialog
import ru.ralvodex.mozen.requisite.fill
import ru.ralvodex.mozen.requisite.openProfile
import toothpick.Toothpick

/** The profile menu, account settings with log out, PIN change and the employment type per park. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsTest {

  private val app = AppRun()
  private val user get() = app.server.state.users.first()

  @Before
  fun openProfileMenu() {
    app.openProfile()
  }

  @After
  fun tearDown() = app.stop()

  /**
   * runBlocking waits on checkPinCode in the app scope. An Either.Right result means the PIN is
   * accepted.
   */
  private fun pinIs(pin: String) = runBlocking {
    Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(AuthTokenRepository::class.java).checkPinCode(pin) is Either.Right
  }

  @Test
  fun menuRowsOpenTheirScreens() {
    app.assertShows("Настройки", "Карты и счета", "Тип занятости", "Контакты парка", "Закрыть приложение")

    app.click("Карты и счета")
    app.assertShows("Реквизиты", "Зарплатная")

    // Going back and idling returns to the menu before the next row is clicked.
    app.activity.onBackPressed()
    app.idle()
    app.click("Тип занятости")
    app.assertShows("Парк Центральный", "Самозанятый")
  }

  @Test
  fun accountSettingsSaveTheNameAndDeleteTheAccount() {
    app.click("Настройки")
    app.assertShows("Иван Петров", "Удалить аккаунт")

    app.fill("Имя", "Пётр Иванов")
    app.click("Сохранить")
    assertEquals("Пётр Иванов", user.name)

    app.click("Удалить аккаунт")
    app.clickInDialog("Удалить")
    // Deleting sets validTo on the user instead of removing them, and the screen then offers to
    // restore the account.
    assertNotNull(user.validTo)
    app.assertShows("Восстановить аккаунт")
  }

  @Test
  fun theNewsPushToggleIsSavedOnTheServer() {
    app.click("Настройки")
    app.click("News-уведомления")
    app.click("Сохранить")

    assertTrue(user.adsSubscribe)
    // The switch stays checked after saving.
    assertTrue((app.find("News-уведомления") as SwitchCompat).isChecked)
  }

  @Test
  fun logsOutFromAccountSettings() {
    app.click("Настройки")
    app.click("Выйти из аккаунта")

    // Logging out removes every refresh token on the server and leaves the auth flow on top of the
    // navigation.
    assertTrue(app.server.state.refreshTokens.isEmpty())
    assertTrue(app.topRoute().toString(), app.topRoute()!!.startsWith("/auth"))
  }

  @Test
  fun changesThePin() {
    app.click("Настройки")
    app.click("Изменить код доступа")

    "56785678".forEach { app.click(it.toString()) }

    // The eight digits are the new PIN entered twice.
    assertTrue(pinIs("5678"))
  }

  @Test
  fun aMismatchedRepeatKeepsTheOldPin() {
    app.click("Настройки")
    app.click("Изменить код доступа")

    "56788765".forEach { app.click(it.toString()) }

    // "5678" followed by "8765" does not match, so the old AppRun.PIN still passes the check.
    assertTrue(pinIs(AppRun.PIN))
  }
}
