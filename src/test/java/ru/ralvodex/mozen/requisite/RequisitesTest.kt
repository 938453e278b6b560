package ru.ralvodex.mozen.requisite

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.stubserver.BankAccount
import ru.ralvodex.mozen.stubserver.Card

/** Requisites: the list with deletion, the add chooser, the card and bank account forms. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RequisitesTest {

  private val app = AppRun()
  private val user get() = app.server.state.users.first()

  @Before
  fun openRequisites() {
    app.openProfile().click("Карты и счета")
  }

  @After
  fun tearDown() = app.stop()

  @Test
  fun listShowsRequisitesAndDeletesACard() {
    app.assertShows("Реквизиты", "Зарплатная", "Счёт в Тинькофф", "●●●● 4321")

    // A saved payment card has no details: its warning offers deletion, which turns deletion mode on.
    app.click("●●●● 4321")
    app.clickInDialog("Хочу удалить карту")
    app.click("Зарплатная")
    app.clickInDialog("Удалить")

    assertTrue(user.requisites.none { it is Card })
    assertFalse(app.texts().toString(), "Зарплатная" in app.texts())
    app.assertShows("Счёт в Тинькофф")
  }

  @Test
  fun chooserOffersTheParksRequisiteAndOpensItsForm() {
    app.click("Добавить")
    val sheet = app.texts(dialogView())
    assertTrue(sheet.toString(), "Добавить реквизиты" in sheet && "Вывод доступен в парке Парк Центральный" in sheet)

    app.clickInDialog("Карту")

    app.assertShows("Новая карта")
  }

  @Test
  fun addsACardFromTheForm() {
    app.click("Добавить")
    app.clickInDialog("Карту")

    app.fill("Номер карты", "4276001234567896")
    app.fill("ММ/ГГ", "1230")
    app.fill("Название", "Новая")
    app.click("Добавить")

    assertTrue(user.requisites.any { it is Card && it.name == "Новая" })
    app.assertShows("Реквизиты", "Новая", "Зарплатная")
  }

  @Test
  fun cardFormRulesShowTheirMessages() {
    app.click("Добавить")
    app.clickInDialog("Карту")

    app.click("Добавить")
    assertEquals("Введите номер карты", app.errorOf("Номер карты"))
    assertEquals("Введите срок действия", app.errorOf("ММ/ГГ"))

    app.fill("Номер карты", "4276001234567890")
    app.fill("ММ/ГГ", "1330")
    app.click("Добавить")
    assertEquals("Неверный номер карты", app.errorOf("Номер карты"))
    assertEquals("Проверьте срок действия", app.errorOf("ММ/ГГ"))

    app.fill("ММ/ГГ", "0120")
    app.click("Добавить")
    assertEquals("Срок действия карты истёк", app.errorOf("ММ/ГГ"))
    assertEquals(1, user.requisites.count { it is Card })
  }

  @Test
  fun addsABankAccountFromTheForm() {
    app.click("Добавить")
    app.clickInDialog("Банковский счёт")
    app.assertShows("Новый счет")

    app.fill("БИК", "044525225")
    app.fill("Номер расчетного счета", "40817810099910004312")
    app.fill("ИНН владельца", "770112345678")
    app.fill("Фамилия владельца", "Петров")
    app.fill("Имя", "Иван")
    app.fill("Отчество, если есть", "Сергеевич")
    app.fill("Название", "Сбер")
    app.click("Добавить")

    val account = user.requisites.filterIsInstance<BankAccount>().single { it.name == "Сбер" }
    assertEquals("sberbank", account.bank)
    app.assertShows("Сбер", "Счёт в Тинькофф")
  }

  @Test
  fun bankAccountFormRulesShowTheirMessages() {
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
    assertEquals(1, user.requisites.count { it is BankAccount })
  }
}
