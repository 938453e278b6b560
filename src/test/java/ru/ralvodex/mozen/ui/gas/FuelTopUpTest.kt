package ru.ralvodex.mozen.ui.gas

import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import toothpick.Toothpick

/**
 * Fuel-card top-up from the park balance: the park refuses an amount above its fuel top-up maximum.
 * Benzuber: the park balance to fuel from, chosen from Home's fuel card.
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

  @Test
  fun parkRefusesAnAmountAboveItsFuelTopUpMaximum() {
    openSelector()
    app.click("Парк Центральный")
    waitFor("Пополнить со счета")

    typeAmountAndPay("40000")

    waitFor("Сумма от 100 до 30000 ₽")
  }

  @Test
  fun aBenzuberParkBalanceIsChosenToFuelFrom() {
    app.home()
    app.click("Заправить\nмашину")
    val row = app.find("Бензубер", ShadowDialog.getLatestDialog().window!!.decorView)!!
    generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    waitFor("Баланс для списания", "Парк Центральный", "Доступная сумма")

    app.click("Парк Центральный")
    app.click("Продолжить")

    waitFor("Выберите топливо")
    val benzuber = Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(BenzuberRepository::class.java)
    assertEquals("balance-park-1", benzuber.balanceIdState.value)
  }
}
