/*
 * Runs two nested navigator flows on a real Conductor router inside a Robolectric activity and
 * checks the backstack tags and Toothpick scopes after each step. ListFlow opens in scope
 * list_flow under app with the Main route as root. Its navigator opens DetailsFlow in scope
 * details_flow, pushing Faq on top, and takes that flow's result before going back to Main. The
 * app scope supplies Router and AnalyticsService to both flows.
 */
package ru.ralvodex.base.ui.mvi.core.routing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.analytics.core.enity.AnalyticsEvent
import ru.ralvodex.mozen.analytics.core.enity.AnalyticsUserProfile
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutingTest {

  class ScreenController(args: Bundle?) : Controller(args) {
    /**
     * Conductor recreates controllers through a no-argument or Bundle constructor, so both are
     * present.
     */
    constructor() : this(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
      View(container.context)
  }

  class TestKey : ScreenKey() {
    override fun createController(): Controller = ScreenController()
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
  }

  class NoAnalytics : AnalyticsService {
    override fun log(text: String?) {}
    override fun reportError(text: String?, throwable: Throwable?) {}
    override fun logEvent(analyticsEvent: AnalyticsEvent?) {}
    override fun setUserId(id: String?) {}
    override fun initialize() {}
    override fun configure(config: (AnalyticsUserProfile) -> AnalyticsUserProfile) {}
  }

  /** The list flow opens the details flow on top of its screen and comes back when it finishes. */
  class ListNavigator(scope: Scope, coroutineScope: CoroutineScope, private val router: Router<Route, in RouteContext>) :
    BaseScreenNavigator<String, Unit, Any?>(scope, coroutineScope, router) {
    /**
     * Starts as "none" so the test can tell a delivered result, which may be any value including
     * null, from no result at all.
     */
    var result: Any? = "none"

    override fun createRoute(params: Unit): Route = MozenRoute.Main.INSTANCE

    /**
     * Any event, whatever its text, opens DetailsFlow in a child of this navigator's scope. Its
     * result is stored, and the router goes back to this flow's own route, dropping the details
     * screens.
     */
    override fun createEventCommand(event: String): () -> Unit =
      createParamsStep(DetailsFlow, name, coroutineScope)
        .withParams(Unit)
        .initialCommand { route, ctx -> router.push(route, ctx) }
        .onResult { result = it; router.backTo(resolveRoute()) }
        .build()
  }

  class DetailsNavigator(scope: Scope, coroutineScope: CoroutineScope, private val router: Router<Route, in RouteContext>) :
    BaseScreenNavigator<String, Unit, NavigatorResult<Unit>>(scope, coroutineScope, router) {
    override fun createRoute(params: Unit): Route = MozenRoute.Support.Faq.INSTANCE

    /**
     * Only "replace" swaps the top screen; every other event finishes the flow with Success(Unit).
     */
    override fun createEventCommand(event: String): () -> Unit = when (event) {
      "replace" -> router.replace(MozenRoute.Support.Park.INSTANCE, createRouteContext())
      else -> createFinishCommand(NavigatorResult.Success(Unit))
    }
  }

  object ListFlow : NavigatorConfig<ScreenNavigator<*, *, *>>("list_flow", listOf(navigatorModule("list_flow", ::ListNavigator)), ScreenNavigator::class.java)
  object DetailsFlow : NavigatorConfig<ScreenNavigator<*, *, *>>("details_flow", listOf(navigatorModule("details_flow", ::DetailsNavigator)), ScreenNavigator::class.java)

  /**
   * Every key this lambda builds is a TestKey, so all screens are the same empty controller and
   * the backstack tags are what tell routes apart.
   */
  private val router = ConductorAppRouter<Route> { TestKey() }

  /**
   * Closes every scope after the test, so names such as app and list_flow start fresh in the next
   * one.
   */
  @After
  fun closeScopes() = Toothpick.reset()

  @Test
  fun navigatorsPushReplaceAndGoBackAsTheirFlowsSay() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val container = FrameLayout(activity).also { activity.setContentView(it) }
    router.conductorRouter = Conductor.attachRouter(activity, container, null)
    Toothpick.openScope("app").installModules(object : Module() {
      init {
        bind(Router::class.java).toInstance(router)
        bind(AnalyticsService::class.java).toInstance(NoAnalytics())
      }
    })
    // Idles the main looper first so pending router work has finished before the backstack is
    // read.
    val tags = { shadowOf(Looper.getMainLooper()).idle(); router.conductorRouter.backstack.map { it.tag() } }

    var listResult: Any? = "none"
    // Opens ListFlow under the app scope with Main as root; invoke runs the built command, and
    // onResult records whatever the flow finishes with.
    createParamsStep(ListFlow, "app", CoroutineScope(SupervisorJob()))
      .withParams(Unit)
      .initialCommand { route, ctx -> router.setRoot(route, ctx) }
      .onResult { listResult = it; null }
      .build()
      .invoke()
    // providesSingleton makes lookups in list_flow return one navigator instance.
    val list = Toothpick.openScope("list_flow").getInstance(ScreenNavigator::class.java) as ListNavigator
    assertEquals(listOf("/main"), tags())

    list.handleEvent("details")
    val details = Toothpick.openScope("details_flow").getInstance(ScreenNavigator::class.java) as DetailsNavigator
    assertEquals(listOf("/main", "/support/faq"), tags())
    assertEquals("list_flow", Toothpick.openScope("details_flow").parentScope.name)

    details.handleEvent("replace")
    assertEquals(listOf("/main", "/support/park"), tags())
    router.navigate(MozenRoute.Support.Park.INSTANCE, details.createRouteContext()).invoke()
    assertEquals("navigate skips the route already on top", listOf("/main", "/support/park"), tags())

    // Finishing pops back to Main, hands Success(Unit) to ListNavigator's onResult and closes
    // details_flow.
    details.handleEvent("done")
    assertEquals(listOf("/main"), tags())
    assertEquals(NavigatorResult.Success(Unit), list.result)
    assertFalse(Toothpick.isScopeOpen("details_flow"))

    // Back on the flow's own screen finishes the flow instead of leaving the screen.
    list.navigateBack()
    // The flow ends with a null result and its own scope closes, while the app scope stays open.
    assertEquals(null, listResult)
    assertTrue(Toothpick.isScopeOpen("app"))
    assertFalse(Toothpick.isScopeOpen("list_flow"))
  }

  private companion object {
    fun navigatorModule(
      scopeName: String,
      create: (Scope, CoroutineScope, Router<Route, in RouteContext>) -> ScreenNavigator<*, *, *>
    ) = object : Module() {
      init {
        // The provider opens the scope by name, which returns it if it is already open, and
        // resolves CoroutineScope and Router from it; Router is bound in app and is reached
        // through the parent chain.
        bind(ScreenNavigator::class.java).toProviderInstance(Provider {
          val scope = Toothpick.openScope(scopeName)
          // getInstance with the raw Router class gives an unparameterised Router, hence the
          // unchecked cast to the type the navigators take.
          @Suppress("UNCHECKED_CAST")
          create(scope, scope.getInstance(CoroutineScope::class.java), scope.getInstance(Router::class.java) as Router<Route, in RouteContext>)
        }).providesSingleton()
      }
    }
  }
}
