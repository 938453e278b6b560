package ru.ralvodex.mozen.ui.fuel

import android.Manifest
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider
import ru.ralvodex.mozen.ui.fuel.payment.status.routing.FuelPaymentStatusFlow
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.control.unwrap
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.MainScope
import android.os.Looper
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import ru.ralvodex.mozen.stubserver.Session
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.view.FuelStationMap
import toothpick.Toothpick

/**
 * Fuel payment from the map the app opens on its own GasMapRequested event: fuel type, stations
 * from the server, the nearest station found from the device's location, a station picked from a
 * cluster, its details, the route in a navigation app, and the steps before paying.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FuelPaymentTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  /** Signed in, at [lat]/[lon], the map is asked for and АИ-95 chosen in the fuel selector it opens first. */
  private fun openMap(lat: Double, lon: Double, grantLocation: Boolean = true) {
    app.start()
    Robolectric.setupContentProvider(ChuckContentProvider::class.java, "ru.ralvodex.mozen.chuck.provider")
    val user = app.server.state.userByPhone("79990000001")!!
    val (access, _) = app.server.state.issueTokens(Session("fuel-test", user, null), Duration.ofHours(1))
    appScope().getInstance(AuthTokenRepository::class.java).saveToken(access)
    val application = RuntimeEnvironment.getApplication()
    if (grantLocation) shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(application.getSystemService(LocationManager::class.java))
      .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })
    appScope().getInstance(GlobalEventSource::class.java).postEvent(GlobalNavigationEvent.GasMapRequested)
    app.idle()
    app.assertShows("Выберите топливо", "АИ-92", "Пропан")
    app.click("АИ-95")
  }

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

    val placemarks = map().map.mapObjects.collections.single().placemarks
    assertEquals(2, placemarks.size)
    app.assertShows("АЗС №1", "Москва, Ленинградский пр-т, 1", "АИ-95", "Заправиться")
  }

  @Test
  fun noStationOpensFartherThan300mAway() {
    openMap(55.7801, 37.5801)

    assertEquals(2, map().map.mapObjects.collections.single().placemarks.size)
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

  /** A 1000 ₽ АИ-95 order at station-1 placed through the app's repository, its status opened the way the history opens it. */
  private fun openStatus(): String {
    app.start()
    Robolectric.setupContentProvider(ChuckContentProvider::class.java, "ru.ralvodex.mozen.chuck.provider")
    val user = app.server.state.userByPhone("79990000001")!!
    val (access, _) = app.server.state.issueTokens(Session("fuel-test", user, null), Duration.ofHours(1))
    appScope().getInstance(AuthTokenRepository::class.java).saveToken(access)
    val repository = appScope().getInstance(FuelPaymentRepository::class.java)
    val orderId = runBlocking {
      repository.proceedGPNFuelPayment("station-1", "col-1", "ai95", Money(5650, Currency.RUB), Money(100000, Currency.RUB))
    }.unwrap().orderId
    @Suppress("UNCHECKED_CAST")
    val router = Toothpick.openScope("MAIN_ACTIVITY_SCOPE").getInstance(Router::class.java) as Router<Route, RouteContext>
    createParamsStep(FuelPaymentStatusFlow, "MAIN_ACTIVITY_SCOPE", MainScope())
      .withParams(FuelPaymentStatusFlow.Params(orderId))
      .initialCommand { route, ctx -> router.navigate(route, ctx) }
      .onResult { closed = true; null }
      .build()
      .invoke()
    app.idle()
    return orderId
  }

  private var closed = false

  /** Lets the screen poll the server once more. */
  private fun poll() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    app.idle()
  }

  @Test
  fun thePaymentStatusFollowsTheStagesToTheReceipt() {
    openStatus()

    app.assertShows("Вставьте пистолет", "Отменить")
    poll()
    app.assertShows("Идет заправка")
    poll()
    app.assertShows("Москва, Ленинградский пр-т, 1", "№ 1", "АИ-95", "На главную")
    assertEquals(150000L, app.server.state.users.first().fuelBalance()!!.amount)
  }

  @Test
  fun aPaymentCancelledBeforeFuelingIsCancelledOnTheServer() {
    val orderId = openStatus()

    app.click("Отменить")
    assertEquals("canceled", app.server.state.fuelOrders.getValue(orderId).state)
    assertTrue(closed)
  }
}
