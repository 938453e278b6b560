package ru.ralvodex.mozen.ui.withdrawal

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.operationhistory.openHistory
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.requisite.clickInDialog
import ru.ralvodex.mozen.ui.withdrawal.form.WithdrawalFormControllerUi
import ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector.BankSelectorView
import ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector.RequisiteSelectorView

/** Withdrawal from the park balance, reached from History ("Вывести средства"). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WithdrawalTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  /** Taps the card of a selector view (its clickable child), as the user does. */
  private fun tap(selector: Class<out ViewGroup>) {
    val view = app.waitFor { app.views(selector).firstOrNull() }!!
    assertTrue((0 until view.childCount).map(view::getChildAt).first(View::hasOnClickListeners).performClick())
    app.idle()
  }

  /** Enters the amount and waits for the fee the form asks for it (after its 300 ms debounce). */
  private fun enterAmount(rubles: String, fee: Regex) {
    app.waitFor { app.activity.findViewById<EditText>(R.id.amount_input_field_field) }!!.setText(rubles)
    app.advance(300)
    assertNotNull(app.texts().toString(), app.waitFor { app.texts().firstOrNull { it.contains(fee) } })
  }

  @Test
  fun withdrawToTheDefaultCardThenConfirmShowsTheResult() {
    app.openHistory()
    app.click("Вывести средства")
    enterAmount("500", Regex("Комиссия 30\\D"))
    app.click("Продолжить")
    app.click("Подтвердить")

    app.waitFor { app.find("Заявка принята") }
    app.assertShows("Заявка принята")
  }

  @Test
  fun withdrawByPhoneThroughSbpToTheChosenBank() {
    app.openHistory()
    app.click("Вывести средства")
    tap(RequisiteSelectorView::class.java)
    app.clickInDialog("По номеру телефона")
    app.activity.findViewById<EditText>(WithdrawalFormControllerUi.phoneInputId)!!.setText("+79991234567")
    tap(BankSelectorView::class.java)
    app.clickInDialog("ВТБ")
    enterAmount("500", Regex("Комиссия 3[,.]5"))
    app.click("Продолжить")
    app.click("Подтвердить")

    app.waitFor { app.find("Заявка принята") }
    val op = app.server.state.sbpWithdrawals.values.single()
    assertTrue(op.done)
    assertEquals(listOf("79991234567", "100000000005", 50000L), listOf(op.phone, op.memberId, op.amount))
  }

  @Test
  fun parkWithoutContractShowsTheReasonInsteadOfTheForm() {
    app.server.state.users.first().parks.first().hasContract = false
    app.openHistory()
    app.click("Вывести средства")

    app.waitFor { app.find("Подпишите договор с парком, чтобы выводить деньги") }
    app.assertShows("Подпишите договор с парком, чтобы выводить деньги", "Заключить договор")
    assertFalse("Продолжить" in app.texts())
  }
}
