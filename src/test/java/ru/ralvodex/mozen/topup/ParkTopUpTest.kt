/*
 * Takes a park balance top-up by card from History through the amount form, a confirmation showing
 * the fee, the card-payment web page and the result screen. openForm, openConfirmation and confirm
 * must run in that order, each waiting for the next screen. Paid or unpaid outcomes are set on the
 * stub server's payment before the page is browsed. credited() reads the first user's first
 * balance to see whether the top-up operation was recorded. A further test opens the agreement
 * page and closes it through its JS bridge.
 */
package ru.ralvodex.mozen.topup

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.operationhistory.openHistory
import ru.ralvodex.mozen.stubserver.Payment
import ru.ralvodex.mozen.ui.webview.MozenMobile

/** Park balance top-up by card from History: form, confirmation with the fee, the card-payment page, the result. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ParkTopUpTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  private fun openForm() {
    app.openHistory()
    // The button's label holds a line break, so the text must match it exactly.
    app.click("Пополнить\nбаланс")
    app.waitFor { app.find("Способ пополнения") }
  }

  /** Asks for 500 ₽ on the form and waits for the confirmation. */
  private fun openConfirmation() {
    openForm()
    // The amount field is the form's first EditText.
    app.views(EditText::class.java).first().setText("500")
    app.click("Пополнить")
    app.waitFor { app.find("Подтвердить") }
  }

  /** Confirms and waits for the card-payment page; returns the payment the billing opened. */
  private fun confirm(): Payment {
    app.click("Подтвердить")
    app.waitFor { app.webView() }
    // single() throws unless the billing opened exactly one payment.
    return app.server.state.payments.values.single()
  }

  /**
   * True once the first balance of the first user has a card top-up operation.
   */
  private fun credited() = app.server.state.users.first().balances.first().ops.any { it.title == "Пополнение баланса картой" }

  @Test
  fun paidCardPaymentCreditsTheParkBalance() {
    openConfirmation()
    // A 500 ₽ request shows a fee of 12,50 ₽ on the confirmation.
    app.assertShows("Комиссия:", "12,50\u00a0₽")
    val payment = confirm()
    // The payment carries amount plus fee in kopecks: 50 000 + 1 250 = 51 250.
    assertEquals(51250L, payment.amount)
    // The payment is marked paid before the page is browsed, so the app sees it as paid when it
    // checks the result.
    app.server.markPaid(payment.id)

    app.browse()

    app.waitFor { app.find("Спасибо. Баланс пополнен") }
    app.assertShows("Спасибо. Баланс пополнен")
    assertTrue(credited())
  }

  @Test
  fun unpaidCardPaymentShowsTheFailure() {
    openConfirmation()
    confirm()

    // Without markPaid the payment stays unpaid, and the app shows the failure.
    app.browse()

    app.waitFor { app.find("Не удалось пополнить :(") }
    app.assertShows("Не удалось пополнить :(")
    assertFalse(credited())
  }

  @Test
  fun agreementLinkOpensTheAgreementPageWhichItsJsBridgeCloses() {
    openForm()
    // The terms text is the TextView starting with "Нажимая кнопку". Its only ClickableSpan is the
    // agreement link.
    val terms = app.views(TextView::class.java).single { it.text.startsWith("Нажимая кнопку") }
    (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
    app.idle()

    // !! fails the test if no web view appears.
    val page = app.waitFor { app.webView() }!!
    assertEquals("file:///android_asset/top_up_agreement.html", shadowOf(page).lastLoadedUrl)

    // A page that calls the app's JS bridge when its form is complete closes itself
    (shadowOf(page).getJavascriptInterface("MozenMobile") as MozenMobile).onFormComplete()
    // Returns Unit once the web view is gone and null while it still exists, so the wait ends when
    // the page closes.
    app.waitFor { if (app.webView() == null) Unit else null }
    assertNull(app.webView())
    app.assertShows("Способ пополнения")
  }
}
