package ru.ralvodex.mozen.topup

import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.operationhistory.openHistory

/** Park balance top-up by card from History: form, confirmation with the fee, the card-payment page, the result. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ParkTopUpTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  @Test
  fun paidCardPaymentCreditsTheParkBalance() {
    app.openHistory()
    app.click("Пополнить\nбаланс")
    app.waitFor { app.find("Способ пополнения") }
    app.views(EditText::class.java).first().setText("500")
    app.click("Пополнить")
    app.waitFor { app.find("Подтвердить") }
    app.assertShows("Комиссия:")
    app.click("Подтвердить")
    app.waitFor { app.webView() }
    val payment = app.server.state.payments.values.single()
    assertEquals(51250L, payment.amount)
    app.server.markPaid(payment.id)

    app.browse()

    app.waitFor { app.find("Спасибо. Баланс пополнен") }
    app.assertShows("Спасибо. Баланс пополнен")
    assertTrue(app.server.state.users.first().balances.first().ops.any { it.title == "Пополнение баланса картой" })
  }
}
