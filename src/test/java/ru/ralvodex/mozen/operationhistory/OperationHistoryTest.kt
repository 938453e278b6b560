package ru.ralvodex.mozen.operationhistory

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun

/** Signs in, closes the promo over Home, lets the dashboard load the balances and opens History. */
fun AppRun.openHistory() {
  signIn()
  click("Понятно")
  waitFor { find("Парк Центральный") }
  click("История")
}

/** The History tab: the balances in the selector and the chosen balance's operations. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OperationHistoryTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  @Test
  fun historyShowsTheParkBalanceAndItsOperations() {
    app.openHistory()

    app.waitFor { app.find("Вывод на карту 1234") }
    app.assertShows("Парк Центральный", "Вывод на карту 1234", "Поступление от парка", "Вывести средства")
  }
}
