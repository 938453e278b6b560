package ru.ralvodex.mozen.operationhistory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.balance.ScrollToBalance
import ru.ralvodex.mozen.repository.auth.login.LoginRepository
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import toothpick.Toothpick

/** The operation history opens from the app's own route event (as a push does) and shows the balance and its operations. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OperationHistoryTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  private val appScope get() = Toothpick.openScope("MOZEN_APP_SCOPE")

  // Until AppRun.signIn() lands: the app's own login repository signs the seeded driver in.
  private fun signedIn(): AppRun = app.start().apply {
    runBlocking(Dispatchers.IO) {
      val login = appScope.getInstance(LoginRepository::class.java)
      val attempt = when (val result = login.login("+7 999 000-00-01")) {
        is Either.Right -> result.value.attemptId
        is Either.Left -> throw AssertionError("login failed", result.value as? Throwable)
      }
      val tokens = (login.confirmLogin(attempt, server.otp("79990000001")!!, null) as Either.Right).value
      appScope.getInstance(AuthTokenRepository::class.java).saveToken(tokens.accessToken)
    }
  }

  private fun openHistory(balanceId: String?) {
    appScope.getInstance(GlobalEventSource::class.java)
      .postEvent(GlobalNavigationEvent.OperationHistoryRequested(ScrollToBalance(balanceId, BalanceType.Park)))
    app.idle()
  }

  @Test
  fun parkBalanceHistoryShowsItsOperationsGroupedByMonth() {
    signedIn()
    openHistory("balance-park-1")

    app.assertShows("Парк Центральный", "Вывод на карту 1234", "Поступление от парка", "Вывести средства")
    assertTrue(app.texts().toString(), app.texts().any { it.startsWith("−2 000") })
  }

  @Test
  fun failedBalanceLoadShowsTheErrorAndRetryLoadsTheBalances() {
    signedIn()
    val port = app.server.port
    app.server.stop()
    openHistory(null)
    app.assertShows("Не удалось загрузить балансы", "Не удалось загрузить историю")

    app.server.start(port)
    app.click("Повторить")
    app.assertShows("Парк Центральный", "Вывод на карту 1234")
  }
}
