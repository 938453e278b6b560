package ru.ralvodex.mozen.ui.fuel

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.operationhistory.openHistory
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.view.FuelStationMap
import toothpick.Toothpick

/**
 * Fuel payment from the map the app opens on its own GasMapRequested event: fuel type, stations
 * from the server, the nearest station found from the device's location, a station picked from a
 * cluster, its details, the route in a navigation app, the steps before paying, the payment from
 * the form's checkout sheet through its status stages to the receipt, and its cancel.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FuelPaymentTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  /** Signed in (from History, if [history]), at [lat]/[lon], the map is asked for and АИ-95 chosen in the fuel selector it opens first. */
  private fun openMap(lat: Double, lon: Double, grantLocation: Boolean = true, history: Boolean = false) {
    if (history) app.openHistory() else app.home()
    val application = RuntimeEnvironment.getApplication()
    if (grantLocation) shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(application.getSystemService(LocationManager::class.java))
      .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })
    appScope().getInstance(GlobalEventSource::class.java).postEvent(GlobalNavigationEvent.GasMapRequested)
    app.waitFor { app.find("АИ-92") }
    app.assertShows("Выберите топливо", "АИ-92", "Пропан")
    app.click("АИ-95")
    // SQLDelight 1.5.0's query flow emits its first result before it listens for changes: stations
    // the map fetched in between stay unseen until the map is opened again (they are stored by then).
    if (app.waitFor { placemarks().takeIf { it.isNotEmpty() } } == null) {
      app.activity.onBackPressed()
      appScope().getInstance(GlobalEventSource::class.java).postEvent(GlobalNavigationEvent.GasMapRequested)
      app.idle()
      if (app.find("АИ-92") != null) app.click("АИ-95")
      app.waitFor { placemarks().takeIf { it.isNotEmpty() } }
    }
  }

  private fun placemarks() = views(app.screen, FuelStationMap::class.java).singleOrNull()?.map?.mapObjects?.collections?.singleOrNull()?.placemarks.orEmpty()

  private fun appScope() = Toothpick.openScope("MOZEN_APP_SCOPE")

  private fun map() = views(app.screen, FuelStationMap::class.java).single()

  private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
    type.isInstance(view) -> listOf(type.cast(view)!!)
    view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
    else -> emptyList()
  }

  @Test
  fun mapShowsTheServersStationsAndOpensTheNearestOne() {
    openMap(55.7801, 37.5701)

    assertEquals(2, placemarks().size)
    app.waitFor { app.find("АЗС №1") }
    app.assertShows("АЗС №1", "Москва, Ленинградский пр-т, 1", "АИ-95", "Заправиться")
  }

  @Test
  fun noStationOpensFartherThan300mAway() {
    openMap(55.7801, 37.5801)

    assertEquals(2, placemarks().size)
    assertFalse(app.texts().toString(), "Заправиться" in app.texts())
  }

  @Test
  fun withoutLocationPermissionTheMapAsksForIt() {
    openMap(55.7801, 37.5701, grantLocation = false)

    app.assertShows("Разрешите доступ к\u00A0местоположению", "Включить геолокацию")
    assertFalse(app.texts().toString(), "Заправиться" in app.texts())
  }

  @Test
  fun aStationPickedFromAClusterShowsItsDetailsAndRoutesInANavigationApp() {
    openMap(55.70, 37.50)

    map().onItemClickListener!!(listOf("station-1", "station-2"))
    app.idle()
    app.assertShows("Здесь несколько заправок", "АЗС №1", "АЗС №2")
    app.click("АЗС №2")
    app.assertShows("Москва, Варшавское ш., 10", "Заправиться")

    views(app.screen, android.widget.ImageView::class.java).last { it.isShown && it.hasOnClickListeners() }.performClick()
    app.idle()
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    assertEquals("geo:55.69,37.62?q=АЗС №2", intent.data.toString())
  }

  @Test
  fun petrolNeedsThePistolWarningOnceBeforeTheDispensers() {
    openMap(55.7801, 37.5701)

    app.click("Заправиться")
    app.assertShows("Попросите не снимать пистолет")
    views(app.screen, SwitchCompat::class.java).single().performClick()
    app.click("Продолжить")
    app.assertShows("АЗС №1", "1", "2", "3")
  }

  /**
   * From the nearest station through the pistol warning and dispenser 1 to the form: [roubles] of
   * АИ-95, confirmed in the checkout sheet; after [history] the park balances are loaded, so the
   * form's balance refresh reaches the map below it.
   */
  private fun pay(roubles: String, history: Boolean = false) {
    openMap(55.7801, 37.5701, history = history)
    app.click("Заправиться")
    views(app.screen, SwitchCompat::class.java).single().performClick()
    app.click("Продолжить")
    app.click("1")
    app.assertShows("Укажите количество топлива")
    app.idle() // the form refreshes the park balances as it opens: the form stays on top
    assertEquals("/gas/payment/payment-form", app.topRoute())
    app.type(roubles)
    app.click("Заправить")
    views(ShadowDialog.getLatestDialog().window!!.decorView, MozenButton::class.java).single().binding.mozenButtonButton.performClick()
    app.idle()
  }

  /** Lets the status screen poll the server (once a second) until [text] shows. */
  private fun polledUntil(text: String) {
    repeat(10) { if (app.find(text) != null) return else app.advance(1000) }
    app.assertShows(text)
  }

  @Test
  fun aPaymentFollowsItsStagesToTheReceipt() {
    pay("1000")

    polledUntil("Вставьте пистолет")
    app.assertShows("Отменить")
    polledUntil("Идет заправка")
    polledUntil("На главную")
    app.assertShows("Москва, Ленинградский пр-т, 1", "На главную")
    val order = app.server.state.fuelOrders.values.single()
    assertEquals("completed", order.state)
    assertEquals(150000L, app.server.state.users.first().fuelBalance()!!.amount)
  }

  @Test
  fun aDriverAtTheStationPaysAfterTheFormRefreshedTheParkBalances() {
    pay("1000", history = true)

    polledUntil("Вставьте пистолет")
  }

  @Test
  fun aPaymentCancelledBeforeFuelingIsCancelledOnTheServer() {
    pay("1000")

    polledUntil("Вставьте пистолет")
    app.click("Отменить")
    assertEquals("canceled", app.server.state.fuelOrders.values.single().state)
  }
}
