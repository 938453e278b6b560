package ru.ralvodex.base.ui.mvi.core.routing

import com.bluelinelabs.conductor.RouterTransaction
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.util.toRouterTransaction
import ru.ralvodex.mozen.ui.routing.MozenRoute

/**
 * The Router the navigators drive, over the Conductor router of the activity that shows the
 * screens. A route becomes the controller of its screen key (from the @RouterScreenFactory
 * function) in a transaction tagged with the route's path, so a route can be found in the back
 * stack again.
 */
class ConductorAppRouter<RouteType : Route>(
  private val screenFactory: (RouteType) -> ScreenKey
) : Router<RouteType, RouteContext> {

  /**
   * Set by the activity once its Conductor router is attached.
   */
  lateinit var conductorRouter: com.bluelinelabs.conductor.Router

  override fun navigate(route: RouteType, routeContext: RouteContext, force: Boolean): () -> Unit = {
    if (force) {
      conductorRouter.pushController(createTransaction(route, routeContext))
    } else {
      ToCommandSafeAction(route, conductorRouter.backstack) {
        conductorRouter.pushController(createTransaction(route, routeContext))
      }.invoke()
    }
  }

  override fun push(route: RouteType, routeContext: RouteContext): () -> Unit = {
    conductorRouter.pushController(createTransaction(route, routeContext))
  }

  override fun replace(route: RouteType, routeContext: RouteContext): () -> Unit = {
    conductorRouter.replaceTopController(createTransaction(route, routeContext))
  }

  override fun setRoot(route: RouteType, routeContext: RouteContext): () -> Unit = {
    conductorRouter.setRoot(createTransaction(route, routeContext))
  }

  override fun backTo(route: RouteType): () -> Unit = {
    conductorRouter.popToTag((route as MozenRoute).path)
  }

  /**
   * Pushes the route over the top-most screen whose tag the predicate keeps, closing the screens
   * above that one; with no such screen the route becomes the root.
   */
  fun navigateWith(route: RouteType, routeContext: RouteContext, keep: (String?) -> Boolean): () -> Unit = {
    val backstack = conductorRouter.backstack
    val anchor = backstack.indexOfLast { keep(it.tag()) }
    conductorRouter.setBackstack(backstack.take(anchor + 1) + createTransaction(route, routeContext), null)
  }

  override fun createBackCommand(): () -> Unit = {
    conductorRouter.popCurrentController()
  }

  private fun createTransaction(route: RouteType, routeContext: RouteContext): RouterTransaction =
    screenFactory(route)
      .createScreen(routeContext.parentScopeName)
      .toRouterTransaction(routeContext.pushTransitionType, routeContext.popTransitionType, routeContext.overlayType)
      .tag((route as MozenRoute).path)
}
