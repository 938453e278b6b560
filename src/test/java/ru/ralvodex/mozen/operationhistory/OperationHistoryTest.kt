package ru.ralvodex.mozen.operationhistory

import java.time.OffsetDateTime
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.operationhistory.list.view.balanceselector.BalanceSelectorView

/** The History tab: the balances in the selector and the chosen balance's operations by month. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OperationHistoryTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  private fun monthName(at: OffsetDateTime) =
    at.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale("ru")).replaceFirstChar { it.uppercase() }

  @Test
  fun historyShowsTheParkBalanceAndItsOperationsByMonth() {
    app.openHistory()
    app.historyListShowing("Вывод на карту 1234")

    app.assertShows("Парк Центральный", "Вывод на карту 1234", "Вывести средства")
    assertTrue(app.texts().any { it.trim().startsWith(monthName(app.server.state.now().minusDays(1))) })
  }

  @Test
  fun scrollingToTheEndOfTheListLoadsTheNextPage() {
    // 20 newer operations fill the first page (the app asks for 20); the seeded ones come next.
    val state = app.server.state
    val park = state.users.first().balances.first()
    repeat(20) { state.post(park, "Начисление ${20 - it}", 1000, positive = true, at = state.now().minusMinutes(20L - it)) }
    app.openHistory()

    // The oldest seeded operation, last in the second page. The loader row asks for that page once,
    // when it is bound: if that fetch went astray, the user scrolls up and down again.
    val row = (1..3).firstNotNullOfOrNull {
      val list = app.historyListShowing("Начисление 1")
      app.waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); app.find("Поступление от парка", list) }
    }
    assertNotNull(row)
  }

  @Test
  fun theParkReferralCardOpensTheReferralDetails() {
    app.openHistory()
    app.pullHistoryToRefresh()
    app.waitFor { app.find("ПРИГЛАСИТЕ ДРУЗЕЙ В ПАРК") }

    app.click("Пригласите водителя в Парк Центральный")
    val route = app.waitFor { app.topRoute()?.takeIf { it.startsWith("/parkreferral/details/") } }
    assertTrue("route ${app.topRoute()}", route != null)
  }

  @Test
  fun failedBalanceLoadShowsTheErrorAndRetryLoadsThem() {
    app.home()
    val port = app.server.port
    app.server.stop()
    app.click("История")
    app.assertShows("Не удалось загрузить балансы", "Повторить")

    app.server.start(port)
    app.click("Повторить")
    app.waitFor { app.find("Парк Центральный") }
    app.assertShows("Парк Центральный")
  }

  /** Taps the fuel button of the History screen's own balance page, not Home's park card behind it. */
  private fun clickFuelButton() {
    val selector = app.waitFor { app.views(BalanceSelectorView::class.java).lastOrNull()?.takeIf { app.find("Заправить\nмашину", it) != null } }!!
    val button = app.find("Заправить\nмашину", selector)!!
    assertTrue(generateSequence(button) { it.parent as? android.view.View }.any { it.performClick() })
    app.idle()
  }

  @Test
  fun theParkBalancesFuelButtonOpensTheFuelMap() {
    app.openHistory()
    app.pullHistoryToRefresh()
    clickFuelButton()

    val route = app.waitFor { app.topRoute()?.takeIf { it.startsWith("/gas/payment") } }
    assertTrue("route ${app.topRoute()}", route != null)
  }

  @Test
  fun withoutAContractTheFuelButtonOffersToSignOneInTheBalanceChoice() {
    app.server.state.users.first().parks.first().hasContract = false
    app.openHistory()
    app.pullHistoryToRefresh()
    clickFuelButton()

    app.waitFor { app.find("Договор не найден") }
    app.assertShows("Баланс для списания", "Договор не найден", "Заключить договор")
  }
}
