package ru.ralvodex.mozen.ui.withdrawal

import android.widget.EditText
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
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.balance.ScrollToBalance
import ru.ralvodex.mozen.repository.auth.login.LoginRepository
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import toothpick.Toothpick

/** Withdrawal from the park balance, reached from its operation history ("Вывести средства"). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WithdrawalTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  private val appScope get() = Toothpick.openScope("MOZEN_APP_SCOPE")

  // Until AppRun.signIn() lands: the app's own login repository signs the seeded driver in.
  private fun openForm() {
    app.start()
    runBlocking(Dispatchers.IO) {
      val login = appScope.getInstance(LoginRepository::class.java)
      val attempt = when (val result = login.login("+7 999 000-00-01")) {
        is Either.Right -> result.value.attemptId
        is Either.Left -> throw AssertionError("login failed", result.value as? Throwable)
      }
      val tokens = (login.confirmLogin(attempt, app.server.otp("79990000001")!!, null) as Either.Right).value
      appScope.getInstance(AuthTokenRepository::class.java).saveToken(tokens.accessToken)
    }
    appScope.getInstance(GlobalEventSource::class.java)
      .postEvent(GlobalNavigationEvent.OperationHistoryRequested(ScrollToBalance("balance-park-1", BalanceType.Park)))
    app.idle()
    app.click("Вывести средства")
  }

  private fun typeAmount(text: String) {
    app.activity.findViewById<EditText>(R.id.amount_input_field_field)!!.setText(text)
    app.idle()
  }

  @Test
  fun withdrawToTheDefaultCardThenConfirmShowsTheResult() {
    openForm()
    app.assertShows("Парк Центральный", "Продолжить")
    typeAmount("500")
    app.click("Продолжить")
    println(app.texts())
    app.click("Подтвердить")
    println(app.texts())
    app.assertShows("Заявка принята")
  }

  @Test
  fun amountOutsideTheParkLimitsKeepsContinueDisabled() {
    openForm()
    typeAmount("50")
    assertFalse(app.find("Продолжить")!!.isEnabled)
    typeAmount("500")
    assertTrue(app.find("Продолжить")!!.isEnabled)
  }
}
