/*
 * Drives withdrawal through the whole app with AppRun against a stub server. Each test edits the
 * server's state before opening the form, and some read it afterwards. The form asks the server
 * for its data as it opens, so any change must be made before openForm, or followed by reopenForm.
 * The private helpers share one pattern: wait until a view, text or route appears, then act, so
 * each test reads as the user's taps.
 */
package ru.ralvodex.mozen.ui.withdrawal

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import saschpe.android.customtabs.WebViewActivity
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.content.awaitShows
import ru.ralvodex.mozen.operationhistory.openHistory
import ru.ralvodex.mozen.operationhistory.pullHistoryToRefresh
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.requisite.clickInDialog
import ru.ralvodex.mozen.requisite.fill
import ru.ralvodex.mozen.stubserver.BankAccount
import ru.ralvodex.mozen.stubserver.Card
import ru.ralvodex.mozen.ui.withdrawal.common.view.balance.BalanceItemView
import ru.ralvodex.mozen.ui.withdrawal.form.WithdrawalFormControllerUi
import ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector.BankSelectorView
import ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector.RequisiteSelectorView

/** Withdrawal from the park balance, reached from History ("Вывести средства") or Main's withdraw card. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WithdrawalTest {

  /**
   * JUnit makes a new instance for each test, so each test gets its own AppRun and server state.
   */
  private val app = AppRun()

  /**
   * This is a getter, so every read returns the first user of the live server state; edits to it
   * change what the server answers next.
   */
  private val user get() = app.server.state.users.first()

  @After
  fun tearDown() {
    // Clears the banner flag set by the first test so later tests start without it.
    System.clearProperty("firebase.remoteconfig.isAlfaBannerVisible")
    app.stop()
  }

  /**
   * waitFor yields null if the route never starts with the prefix; the failure message shows the
   * route that was on top instead.
   */
  private fun awaitRoute(prefix: String) =
    assertTrue("route ${app.topRoute()}", app.waitFor { app.topRoute()?.takeIf { it.startsWith(prefix) } } != null)

  /** Taps the card of a selector view (its clickable child), as the user does. */
  private fun tap(selector: Class<out ViewGroup>) {
    val view = app.waitFor { app.views(selector).firstOrNull() }!!
    // The first child with a click listener is tapped; first throws if there is none, and
    // performClick returns false when no listener ran, which fails the assert.
    assertTrue((0 until view.childCount).map(view::getChildAt).first(View::hasOnClickListeners).performClick())
    app.idle()
  }

  /** Enters the amount and waits for the fee the form asks for it (after its 300 ms debounce). */
  private fun enterAmount(rubles: String, fee: Regex) {
    app.waitFor { app.activity.findViewById<EditText>(R.id.amount_input_field_field) }!!.setText(rubles)
    // Moves the clock past the debounce so the form sends the fee request for the typed amount.
    app.advance(300)
    assertNotNull(app.texts().toString(), app.waitFor { app.texts().firstOrNull { it.contains(fee) } })
  }

  @Test
  fun withdrawToTheDefaultCardThenConfirmShowsTheResultWithItsBanners() {
    // Turns on the banner flag for this test only; tearDown clears it.
    System.setProperty("firebase.remoteconfig.isAlfaBannerVisible", "true")
    app.openHistory()
    openForm()
    // \D after 30 makes "Комиссия 30 ₽" match but not "Комиссия 300".
    enterAmount("500", Regex("Комиссия 30\\D"))
    app.click("Продолжить")
    app.click("Подтвердить")

    app.awaitShows("Заявка принята", "ПРИГЛАСИТЕ ДРУЗЕЙ В ПАРК", "Пригласите водителя в Парк Центральный", "Заправляйтесь с бонусами")
    app.click("Пополнить") // no browser with Custom Tabs here: the app's in-app web view gets the link
    // Drains every started activity: generateSequence stops at the first null and collects each
    // intent's URL extra.
    val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.map { it.getStringExtra(WebViewActivity.EXTRA_URL) }.toList()
    assertTrue(started.toString(), "mozen://open?target=fuel-top-up" in started)
    app.click("Пригласите водителя в Парк Центральный")
    awaitRoute("/parkreferral/details")
    // Goes back to the result screen to reach its "Подробнее" banner.
    app.activity.onBackPressed()
    app.click("Подробнее")
    // The in-app web view must have loaded the payout link, with an extId parameter.
    assertTrue(shadowOf(app.waitFor { app.webView() }!!).lastLoadedUrl.startsWith("https://link.payouts.example/Y54dR?extId="))
  }

  @Test
  fun mainsWithdrawCardOpensTheFormOfTheChosenBalance() {
    app.home()
    app.click("Вывести\nденьги")
    // Only a balance item with a click listener can open the form, so the wait skips any item that
    // has none.
    app.waitFor { app.views(BalanceItemView::class.java).firstOrNull { it.clickListener != null } }!!.performClick()
    app.click("Вывести деньги")

    awaitRoute("/withdrawal/form")
    app.awaitShows("Парк Центральный", "Продолжить")
    // No plain background is drawn over the scrolling form
    val form = generateSequence(app.find("Парк Центральный")) { it.parent as? View }.first { it is NestedScrollView }
    // Children after the form in its parent are drawn above it. A plain View among them would
    // cover the scrolling form; the javaClass check ignores View subclasses.
    val root = form.parent as ViewGroup
    assertEquals(emptyList<View>(), (root.indexOfChild(form) + 1 until root.childCount).map(root::getChildAt).filter { it.javaClass == View::class.java })
  }

  @Test
  fun withdrawByPhoneThroughSbpToTheChosenBank() {
    app.openHistory()
    openForm()
    tap(RequisiteSelectorView::class.java)
    app.clickInDialog("По номеру телефона")
    // The phone field is found by the id the form's UI exposes.
    app.activity.findViewById<EditText>(WithdrawalFormControllerUi.phoneInputId)!!.setText("+79991234567")
    tap(BankSelectorView::class.java)
    app.clickInDialog("ВТБ")
    // The regex accepts either a comma or a dot as the decimal separator.
    enterAmount("500", Regex("Комиссия 3[,.]5"))
    app.click("Продолжить")
    app.click("Подтвердить")

    app.waitFor { app.find("Заявка принята") }
    val op = app.server.state.sbpWithdrawals.values.single()
    assertTrue(op.done)
    // The typed "+79991234567" reaches the server without the plus, and the 500 typed arrives as
    // 50000.
    assertEquals(listOf("79991234567", "100000000005", 50000L), listOf(op.phone, op.memberId, op.amount))
  }

  @Test
  fun parkWithoutContractShowsTheReasonInsteadOfTheForm() {
    // Set before History opens, so the form's first request already sees the park without a
    // contract.
    app.server.state.users.first().parks.first().hasContract = false
    app.openHistory()
    openForm()

    app.waitFor { app.find("Подпишите договор с парком, чтобы выводить деньги") }
    app.assertShows("Подпишите договор с парком, чтобы выводить деньги", "Заключить договор")
    assertFalse("Продолжить" in app.texts())
  }

  /** History's "Вывести средства" (the list pulled to refresh: its query may miss the first answer). */
  private fun openForm() {
    // Pulling to refresh makes History ask again, so the "Вывести средства" action is there to
    // tap.
    app.pullHistoryToRefresh()
    app.click("Вывести средства")
  }

  /** Closes the form and opens it again from History: it asks the server for the balance anew. */
  private fun reopenForm() {
    app.activity.onBackPressed()
    // Lets the form finish closing before History is used again.
    app.idle()
    openForm()
  }

  @Test
  fun theServersAnswerDecidesTheRestrictionShown() {
    val park = user.parks.first()
    park.withdrawRequisiteType = "bank_account"
    // A non-resident bank account, with withdrawals going to a bank account, gives the first
    // restriction.
    user.requisites.filterIsInstance<BankAccount>().single().nonResident = true
    app.openHistory()
    openForm()
    app.awaitShows("Вывод недоступен", "Для нерезидентов вывод временно отключён")

    // The pair is the restriction's code and its message; the form shows the message the server
    // sends.
    park.withdrawalRestriction = "WithdrawRestrictedForAccount" to "Вывод с вашего аккаунта приостановлен"
    reopenForm()
    app.awaitShows("Вывод недоступен", "Вывод с вашего аккаунта приостановлен")

    park.withdrawalRestriction = null
    park.hasContract = false
    // With no online contract, the form offers "Обратиться в парк", leading to park support,
    // instead of "Заключить договор".
    park.contractOnline = false
    reopenForm()
    app.awaitShows("Подпишите договор с парком, чтобы выводить деньги", "Обратиться в парк")
    app.click("Обратиться в парк")
    awaitRoute("/support/park")
  }

  @Test
  fun withoutACardTheFormOffersToAddOneAndShowsTheNewCard() {
    // With no card left, the form offers adding one or withdrawing by phone.
    user.requisites.removeIf { it is Card }
    app.openHistory()
    openForm()
    app.awaitShows("Добавьте карту, чтобы выводить деньги", "Вывести по номеру телефона")

    app.click("Добавить карту")
    app.fill("Номер карты", "4276001234567896")
    app.fill("ММ/ГГ", "1230")
    app.fill("Название", "Новая")
    app.click("Добавить")

    // After the card is saved the app returns to the form, which lists the new card by its name.
    awaitRoute("/withdrawal/form")
    app.awaitShows("Новая", "Продолжить")
  }

  @Test
  fun aCardWithoutItsExpiryLeadsToItsEditForm() {
    // A card with no expiry date sends the user to its edit form instead of the withdrawal form.
    user.requisites.filterIsInstance<Card>().single().expires = null
    app.openHistory()
    openForm()
    app.awaitShows("Добавьте информацию о сроке действия карты, чтобы вывести деньги.")

    app.click("Указать срок действия")
    app.awaitShows("Изменить карту")
  }
}
