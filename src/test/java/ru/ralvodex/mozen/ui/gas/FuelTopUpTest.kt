package ru.ralvodex.mozen.ui.gas

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.operationhistory.openHistory
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.view.FuelCardTopUpInfo
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view.BenzuberBalanceItemView
import toothpick.Toothpick

/**
 * Fuel-card top-up by card (through the card-payment page) and from the park balance, with the
 * result the app asks the server for; the park refuses an amount above its fuel top-up maximum.
 * Benzuber: the park balance to fuel from, chosen from Home's fuel card, and its limits popup.
 * The GPN fuel map's top-up hint, once the park balances are loaded.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FuelTopUpTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  /** Signed in, the balance selector opens as the fuel-top-up push opens it. */
  private fun openSelector() {
    app.home()
    Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(GlobalEventSource::class.java).postEvent(GlobalNavigationEvent.GasTopUpRequested)
    waitFor("СО СЧЕТА В ПАРКЕ", "С БАНКОВСКОЙ КАРТЫ")
  }

  private fun typeAmountAndPay(amount: String) {
    app.views(EditText::class.java).first { it.isShown }.setText(amount)
    app.click("Пополнить")
  }

  /** Lets the app work (its network calls run on IO) until the texts show, then checks them. */
  private fun waitFor(vararg expected: String) {
    repeat(40) { if (expected.all { it in app.texts() }) return else app.idle() }
    app.assertShows(*expected)
  }

  private fun fuel() = app.server.state.users.first().fuelBalance()!!.amount

  /** By card from the selector: the form, then the payment page the server opened; returns the payment. */
  private fun payByNewCard(): String {
    openSelector()
    app.click("Пополнить с новой карты")
    waitFor("Пополнить с карты")
    typeAmountAndPay("500")
    app.waitFor { app.webView() }
    return app.server.state.payments.values.single().id
  }

  @Test
  fun aCardPaymentPaidOnItsPageCreditsTheFuelBalanceAndShowsTheResult() {
    val before = fuel()
    app.server.markPaid(payByNewCard())

    app.browse()

    waitFor("Деньги зачислены на топливный баланс", "Списано с карты", "500\u00a0₽")
    // 1% bonus on top of the paid 500 ₽
    assertEquals(before + 50500, fuel())
    app.click("Готово")
    waitFor("Заправить\nмашину")
  }

  @Test
  fun anUnpaidCardPaymentShowsTheFailure() {
    val before = fuel()
    payByNewCard()

    app.browse()

    waitFor("Не удалось пополнить баланс", "Попробовать снова")
    assertEquals(before, fuel())
  }

  @Test
  fun aTopUpFromTheParkBalanceMovesTheMoneyAndShowsTheResult() {
    val park = app.server.state.users.first().balances.first()
    val (fuelBefore, parkBefore) = fuel() to park.amount
    openSelector()
    app.click("Парк Центральный")
    waitFor("Пополнить со счета")

    typeAmountAndPay("500")

    waitFor("Деньги зачислены на топливный баланс", "Списано с баланса", "500\u00a0₽")
    assertEquals(fuelBefore + 50500, fuel())
    assertEquals(parkBefore - 50000, park.amount)
  }

  @Test
  fun parkRefusesAnAmountAboveItsFuelTopUpMaximum() {
    openSelector()
    app.click("Парк Центральный")
    waitFor("Пополнить со счета")

    typeAmountAndPay("40000")

    waitFor("Сумма от 100 до 30000 ₽")
  }

  @Test
  fun aBenzuberParkBalanceIsChosenToFuelFromAndItsLimitsOpenFromTheMap() {
    app.home()
    app.click("Заправить\nмашину")
    val row = app.find("Бензубер", ShadowDialog.getLatestDialog().window!!.decorView)!!
    generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    waitFor("Баланс для списания", "Парк Центральный")

    app.waitFor { app.views(BenzuberBalanceItemView::class.java).singleOrNull() }!!.performClick()
    app.idle()
    app.click("Продолжить")

    waitFor("Выберите топливо")
    val benzuber = Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(BenzuberRepository::class.java)
    assertEquals("balance-park-1", benzuber.balanceIdState.value)

    // The map shows the smallest limit left; with one park balance it opens the limits popup
    app.click("АИ-95")
    val available = app.waitFor { app.views(TextView::class.java).firstOrNull { it.isShown && it.text.startsWith("Доступно: ") } }!!
    assertTrue(available.text.endsWith("₽"))
    available.performClick()
    waitFor("Доступные лимиты на заправку", "Дневной лимит")
  }

  @Test
  fun theFuelMapsTopUpHintOpensTheTopUpAndItsCloseIconHidesIt() {
    // History loads the park balances the map's balance waits for
    app.openHistory()
    app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mozen://open?target=fuel-map")))
    waitFor("Выберите топливо", "АИ-92")
    app.click("АИ-92")

    app.click("Пополнение счета")
    waitFor("СО СЧЕТА В ПАРКЕ", "С БАНКОВСКОЙ КАРТЫ")
    app.activity.onBackPressed()
    waitFor("Пополнение счета")

    app.views(FuelCardTopUpInfo::class.java).single().closeIcon.performClick()
    app.idle()
    assertFalse("Пополнение счета" in app.texts())
    assertTrue(app.views(FuelCardTopUpInfo::class.java).isEmpty())
  }
}
