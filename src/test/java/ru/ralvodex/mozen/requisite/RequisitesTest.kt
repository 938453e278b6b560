/*
 * Covers the requisites list of a signed-in driver: it shows the seeded card and bank account,
 * lets the user delete a card through its warning dialog, choose what to add, validate and add a
 * card, and edit both kinds of requisite. The @Before step opens the list and works around a first
 * query result that can miss the seeded requisites. Every test starts from the list with
 * "Зарплатная" shown. Results are checked both on the stub server's state and in the texts on the
 * screen.
 */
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
import android.widget.EditText
import ru.ralvodex.mozen.stubserver.BankAccount
import ru.ralvodex.mozen.stubserver.Card

/** Requisites: the list with deletion, the add chooser, the card form, editing. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RequisitesTest {

  private val app = AppRun()
  private val user get() = app.server.state.users.first()

  @Before
  fun openRequisites() {
    app.openProfile().click("Карты и счета")
    // SQLDelight 1.5.0's query flow emits its first result before it listens: requisites stored in
    // between stay unseen until the list is opened again (they are stored by then).
    if (app.waitFor { app.find("Зарплатная") } == null) {
      // Going back and opening the list again makes the app query the stored requisites anew, so
      // the seeded card shows up.
      app.activity.onBackPressed()
      app.click("Карты и счета")
    }
  }

  @After
  fun tearDown() = app.stop()

  @Test
  fun listShowsRequisitesAndDeletesACard() {
    // These are the seeded card, the seeded bank account and a saved payment card shown by its
    // masked last four digits.
    app.assertShows("Реквизиты", "Зарплатная", "Счёт в Тинькофф", "●●●● 4321")

    // A saved payment card has no details: its warning offers deletion, which turns deletion mode on.
    app.click("●●●● 4321")
    // Choosing deletion in the warning turns on deletion mode, and in that mode tapping
    // "Зарплатная" asks for confirmation instead of opening its form.
    app.clickInDialog("Хочу удалить карту")
    app.click("Зарплатная")
    app.clickInDialog("Удалить")

    assertTrue(user.requisites.none { it is Card })
    // The texts are passed as the failure message, so a failed check prints what was on screen.
    assertFalse(app.texts().toString(), "Зарплатная" in app.texts())
    app.assertShows("Счёт в Тинькофф")
  }

  @Test
  fun chooserOffersTheParksRequisiteAndOpensItsForm() {
    app.click("Добавить")
    val sheet = app.texts(dialogView())
    // The chooser sheet shows its title and names the park where withdrawal is available.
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
    // The new card is listed next to the seeded one.
    app.assertShows("Реквизиты", "Новая", "Зарплатная")
  }

  @Test
  fun cardFormRulesShowTheirMessages() {
    app.click("Добавить")
    app.clickInDialog("Карту")

    app.click("Добавить")
    // Pressing add on an empty form shows a "required" message under each field.
    assertEquals("Введите номер карты", app.errorOf("Номер карты"))
    assertEquals("Введите срок действия", app.errorOf("ММ/ГГ"))

    app.fill("Номер карты", "4276001234567890")
    app.fill("ММ/ГГ", "1330")
    app.click("Добавить")
    // The two numbers differ only in their last digit, and the form must reject this one. Month 13
    // fails the expiry format.
    assertEquals("Неверный номер карты", app.errorOf("Номер карты"))
    assertEquals("Проверьте срок действия", app.errorOf("ММ/ГГ"))

    app.fill("ММ/ГГ", "0120")
    app.click("Добавить")
    // The date 01/20 has a valid format but lies in the past, so the card counts as expired.
    assertEquals("Срок действия карты истёк", app.errorOf("ММ/ГГ"))
    // After three rejected submits, only the seeded card is stored.
    assertEquals(1, user.requisites.count { it is Card })
  }

  @Test
  fun editsACardAndABankAccountFromTheList() {
    app.click("Зарплатная")
    // Waits until the form holds the card's current name, so the new name is typed over loaded
    // data rather than into a form that is still empty.
    app.waitFor { app.views(EditText::class.java).find { it.text.toString() == "Зарплатная" } }
    app.assertShows("Изменить карту")
    app.fill("Название", "Основная")
    app.click("Сохранить")

    app.click("Счёт в Тинькофф")
    app.waitFor { app.views(EditText::class.java).find { it.text.toString() == "Счёт в Тинькофф" } }
    app.assertShows("Изменить счет")
    app.fill("Название", "Тинькофф")
    app.click("Сохранить")

    // Both renames have reached the server, the card's and the bank account's.
    assertEquals("Основная", user.requisites.filterIsInstance<Card>().single().name)
    assertEquals("Тинькофф", user.requisites.filterIsInstance<BankAccount>().single().name)
    app.waitFor { app.find("Тинькофф") }
    app.assertShows("Реквизиты", "Основная", "Тинькофф")
  }
}
