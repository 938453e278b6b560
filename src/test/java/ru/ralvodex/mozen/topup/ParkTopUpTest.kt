package ru.ralvodex.mozen.topup

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import kotlin.concurrent.thread
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.topup.routing.ParkTopUpFormFlow
import ru.ralvodex.mozen.topup.ui.form.ParkTopUpFormController
import ru.ralvodex.mozen.topup.ui.form.ParkTopUpFormViewModel
import ru.ralvodex.mozen.ui.routing.MozenRoute
import ru.ralvodex.mozen.ui.webview.MozenMobile
import toothpick.Toothpick

/**
 * Park balance top-up by card: form, confirmation with the fee, the bank's payment form in the
 * acquiring screen, the result; the agreement in the in-app web page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ParkTopUpTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  /** Opens the form as a driver does: History, the park balance's "Пополнить". */
  private fun openForm() {
    app.signIn()
    app.click("Понятно")
    app.click("История")
    app.click("Пополнить")
    try {
      app.waitFor("Способ пополнения")
    } catch (e: AssertionError) {
      val router = Toothpick.openScope("MAIN_ACTIVITY_SCOPE").getInstance(Router::class.java)
      val controller = (router as ConductorAppRouter<*>).conductorRouter.backstack.last().controller as ParkTopUpFormController
      throw AssertionError("${e.message}; form state: " + runBlocking { controller.getScreenScope().getInstance(ParkTopUpFormViewModel::class.java).stateFlow.first() })
    }
  }

  private fun typeAmountAndPay(amount: String) = app.typeAmountAndPay(amount)

  private fun clickLink(text: String) {
    val view = app.views().filterIsInstance<TextView>().first { it.isShown && text in it.text }
    (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).single().onClick(view)
    app.idle()
  }

  @Test
  fun paidCardPaymentCreditsTheParkBalance() {
    openForm()
    typeAmountAndPay("500")
    app.waitFor("Подтверждение", "Комиссия:", "Будет начисленно:")
    app.click("Подтвердить")
    app.waitForWebView()
    val payment = app.server.state.payments.values.single()
    assertEquals(51250L, payment.amount)
    app.server.markPaid(payment.id)

    app.browse()

    app.assertShows("Спасибо. Баланс пополнен")
    assertTrue(app.server.state.users.first().balances.first().ops.any { it.title == "Пополнение баланса картой" })
    // The finished top-up returns to the screen that opened it.
    app.click("Закрыть")
    app.assertShows("Согласен")
  }

  @Test
  fun unpaidPaymentEndsOnTheFailResult() {
    openForm()
    typeAmountAndPay("500")
    app.waitFor("Комиссия:")
    app.click("Подтвердить")
    app.waitForWebView()

    app.browse()

    app.assertShows("Не удалось пополнить :(")
  }

  @Test
  fun amountBelowTheParkMinimumGetsNoFee() {
    openForm()
    typeAmountAndPay("50")

    app.waitFor("Минимальная сумма пополнения 100 ₽")
  }

  @Test
  fun agreementOpensInTheWebPageWhosePageBridgeClosesIt() {
    openForm()
    clickLink("Соглашения об использовании")
    val webView = app.webView()!!
    assertEquals("file:///android_asset/top_up_agreement.html", shadowOf(webView).lastLoadedUrl)

    // The page calls MozenMobile.onFormComplete on the web view's own thread.
    thread { (shadowOf(webView).getJavascriptInterface("MozenMobile") as MozenMobile).onFormComplete() }.join()
    app.idle()

    app.assertShows("Способ пополнения")
  }
}
