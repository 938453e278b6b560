/*
 * Drives the requisites screen for parks whose payout type asks for a bank account or a card
 * binding, and for the banner that the remote config turns on. Each test sets the stub server's
 * state before the app opens the screen, acts through the visible labels and then checks both the
 * server's stored requisites and what the list shows. The helper openRequisites has to run first
 * in every test because it sets the park's payout type. tearDown clears the banner property and
 * stops the app, so no test leaks its setup into the next one.
 */
package ru.ralvodex.mozen.requisite

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.requisite.edit.screen.view.BankAccountForm
import ru.ralvodex.mozen.stubserver.BankAccount
import ru.ralvodex.mozen.stubserver.TinkoffBinding

/** Requisites the park's payout type or the remote config offers: the bank account form, the card binding, the partner banner. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ParkRequisitesTest {

  private val app = AppRun()
  /**
   * A getter rather than a stored value, so each read returns the server's current first user,
   * including requisites that the app saved during the test.
   */
  private val user get() = app.server.state.users.first()

  private fun openRequisites(parkPaysTo: String = "card") {
    // single() throws unless the user has exactly one park. The type is written to the server
    // before the profile is opened, so the app reads it when it loads the screen.
    user.parks.single().withdrawRequisiteType = parkPaysTo
    app.openProfile().click("Карты и счета")
  }

  @After
  fun tearDown() {
    // System properties live for the whole JVM, so the banner flag set in one test must be cleared
    // or later tests would also see the banner.
    System.clearProperty("firebase.remoteconfig.isAlfaBannerVisible")
    app.stop()
  }

  @Test
  fun addsABankAccountWithItsBankFromTheBicLookup() {
    openRequisites("bank_account")
    app.click("Добавить")
    app.clickInDialog("Банковский счёт")
    app.assertShows("Новый счет")

    app.fill("БИК", "044525225")
    // The bank icon only becomes shown once the nine-digit BIC is looked up, so this waits for the
    // lookup before filling the remaining fields.
    assertNotNull(app.waitFor { app.views(BankAccountForm::class.java).single().bankIcon.takeIf { it.isShown } })
    app.fill("Номер расчетного счета", "40817810099910004312")
    app.fill("ИНН владельца", "770112345678")
    app.fill("Фамилия владельца", "Петров")
    app.fill("Имя", "Иван")
    app.fill("Отчество, если есть", "Сергеевич")
    app.click("Нет отчества")
    app.fill("Название", "Сбер")
    app.click("Добавить")

    val account = user.requisites.filterIsInstance<BankAccount>().single { it.name == "Сбер" }
    // "Нет отчества" is clicked after a middle name was typed, so the stored middle name is
    // expected to be null while the bank comes from the BIC lookup.
    assertEquals(listOf("sberbank", null), listOf(account.bank, account.middleName))
    app.waitFor { app.find("Сбер") }
    // The new account is listed beside the account the user already had.
    app.assertShows("Сбер", "Счёт в Тинькофф")
  }

  @Test
  fun bankAccountFormRulesShowTheirMessages() {
    openRequisites("bank_account")
    app.click("Добавить")
    app.clickInDialog("Банковский счёт")

    app.fill("БИК", "04452")
    app.fill("Имя", "Иван1")
    app.click("Добавить")
    assertEquals("Введите БИК из 9 цифр", app.errorOf("БИК"))
    assertEquals("Введите номер счёта из 20 цифр", app.errorOf("Номер расчетного счета"))
    assertEquals("Введите ИНН из 12 цифр", app.errorOf("ИНН владельца"))
    assertEquals("Введите фамилию", app.errorOf("Фамилия владельца"))
    assertEquals("Имя содержит недопустимые символы", app.errorOf("Имя"))
    assertEquals("Введите отчество", app.errorOf("Отчество, если есть"))
    // Every field breaks a rule, for example a five-digit BIC or a digit in the name, so nothing
    // is saved and the count stays at the user's one existing account.
    assertEquals(1, user.requisites.count { it is BankAccount })
  }

  @Test
  fun bindsACardThroughTheBanksPaymentForm() {
    openRequisites("tinkoff_binding")
    app.click("Добавить")
    app.clickInDialog("Карту")
    val webView = app.waitFor { app.webView() } ?: throw AssertionError("No payment form in ${app.texts()}")

    // The driver fills in the bank's form and sends it (a GET form).
    webView.loadUrl(shadowOf(webView).lastLoadedUrl + "?pan=5536910000009876&expires=203012")
    // The form is sent as a GET, so its query string carries the card number and expiry. After the
    // page is browsed, the server holds a binding ending in the card's last four digits.
    app.browse()

    assertTrue(user.requisites.any { it is TinkoffBinding && it.pan.endsWith("9876") })
    app.waitFor { app.find("Карта ● 9876") }
    app.assertShows("Реквизиты", "Карта ● 9876")
  }

  @Test
  fun partnerBannerSetInTheRemoteConfigOpensItsPage() {
    System.setProperty("firebase.remoteconfig.isAlfaBannerVisible", "true")
    openRequisites()

    app.click("Подробнее")

    val webView = app.waitFor { app.webView() } ?: throw AssertionError("No web view in ${app.texts()}")
    // The banner's button must open a web view whose URL starts with the partner page and carries
    // an extId parameter.
    assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://link.service.example/Y54dR?extId="))
  }
}
