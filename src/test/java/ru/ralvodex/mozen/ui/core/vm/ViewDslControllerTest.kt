/*
 * Runs a ViewDslController subclass end to end under Robolectric, against a Conductor router in a
 * bare activity. The test opens a "flow" Toothpick scope with the context, resource reader and a
 * logger that records events. It builds the controller from a screen key and checks four things:
 * the UI built from the key's data, the screen scope's parent, the back handling and its analytics
 * events, and that the screen scope closes once the controller is popped. The nested classes give
 * the controller a minimal key, view model, UI and hand-written factories to work with.
 */
package ru.ralvodex.mozen.ui.core.vm

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Parcel
import android.widget.FrameLayout
import android.widget.TextView
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import kotlinx.coroutines.CoroutineScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.mozen.analytics.core.enity.AnalyticsEvent
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.util.AndroidResourceReader
import splitties.views.dsl.core.Ui
import toothpick.Factory
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The plain Application keeps the app's own Application class from starting, so the flow scope set
 * up in the test is the only one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewDslControllerTest {

  class Station(val name: String)

  /**
   * createController is what createScreen uses to make the screen; the key's name feeds the
   * controller's additionalBindings.
   */
  class StationKey(val name: String) : ScreenKey() {
    override fun createController(): Controller = StationController()
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
  }

  /**
   * station.name is the view model's initial state; backRequests counts onBackPressed calls so the
   * test can see that router.handleBack reached this view model.
   */
  class StationViewModel(scope: CoroutineScope, resourceReader: ResourceReader, val station: Station) :
    BaseViewModel<String>(scope, resourceReader, station.name) {
    var backRequests = 0
    override fun onBackPressed() {
      backRequests++
    }
  }

  /**
   * The root TextView shows the station's name, which the test reads back as the container's first
   * child.
   */
  class StationUi(override val ctx: Context, viewModel: StationViewModel) : Ui {
    override val root = TextView(ctx).apply { text = viewModel.station.name }
  }

  /**
   * screenName "Station" appears inside the logged event names and as their "screenName"
   * parameter.
   */
  class StationController : ViewDslController<StationViewModel>() {
    override val viewModelClass = StationViewModel::class
    override val uiClass = StationUi::class
    override val screenName = "Station"
    override val additionalBindings = object : ToothpickModuleBindings {
      override fun configure(module: Module) {
        // screenKey<StationKey>() must return the key the controller was created from, or the UI
        // shows the wrong name.
        module.bind(Station::class.java).toInstance(Station(screenKey<StationKey>().name))
      }
    }
  }

  /**
   * Toothpick looks up a class's factory by the class name plus "__Factory". With no scope or
   * singleton annotations, each factory builds in whichever scope asks.
   */
  abstract class PlainFactory<T>(private val create: (Scope) -> T) : Factory<T> {
    override fun createInstance(scope: Scope): T = create(scope)
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
  }

  class StationViewModel__Factory : PlainFactory<StationViewModel>({
    /**
     * ResourceReader comes from the test's flow module and Station from the controller's
     * additionalBindings.
     */
    StationViewModel(it.getInstance(CoroutineScope::class.java), it.getInstance(ResourceReader::class.java), it.getInstance(Station::class.java))
  })

  class StationUi__Factory : PlainFactory<StationUi>({
    StationUi(it.getInstance(Context::class.java), it.getInstance(StationViewModel::class.java))
  })

  /**
   * Closes every scope, including "flow" and the screen scope, so no bindings carry over to the
   * next test.
   */
  @After
  fun closeScopes() = Toothpick.reset()

  @Test
  fun controllerBuildsViewModelAndUiFromItsScreenKey() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val container = FrameLayout(activity).also { activity.setContentView(it) }
    val router = Conductor.attachRouter(activity, container, null)
    val events = mutableListOf<AnalyticsEvent>()
    Toothpick.openScope("flow").installModules(object : Module() {
      init {
        bind(Context::class.java).toInstance(activity)
        bind(ResourceReader::class.java).toInstance(AndroidResourceReader(activity))
        bind(AnalyticsLogger::class.java).toInstance(object : AnalyticsLogger {
          override fun log(text: String?) {}
          override fun reportError(text: String?, throwable: Throwable?) {}
          override fun logEvent(analyticsEvent: AnalyticsEvent) {
            events += analyticsEvent
          }
        })
      }
    })

    val controller = StationKey("Lukoil 12").createScreen("flow") as StationController
    router.setRoot(RouterTransaction.with(controller))
    // Runs the posted main-looper work so Conductor attaches the controller's view before the
    // assertions.
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals("Lukoil 12", (container.getChildAt(0) as TextView).text.toString())
    val viewModel = controller.getScreenScope().getInstance(StationViewModel::class.java)
    assertEquals("flow", controller.getScreenScope().parentScope.name)

    // The controller stays on the stack here; it is popped later to check that its scope closes.
    router.handleBack()
    assertEquals(1, viewModel.backRequests)
    assertEquals(
      listOf("Screen_Station_Showed", "Screen_Station_NavigateBack"),
      events.map { it.name }
    )
    assertEquals("Station", events.first().params["screenName"])

    // The name is read before popping, while the scope still exists.
    val screenScopeName = controller.getScreenScope().name
    router.popCurrentController()
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(Toothpick.isScopeOpen(screenScopeName))
  }
}
