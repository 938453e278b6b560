/*
 * Navigator for the FAQ support screen. createRoute returns the FAQ route instance whatever the
 * params, and createEventCommand returns a no-op for any event. Scope, coroutine scope and router
 * go straight to BaseScreenNavigator.
 */
package ru.ralvodex.mozen.support.faq.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class SupportFaqNavigator(scope: Scope, coroutineScope: CoroutineScope, router: Router<Route, in RouteContext>) :
  BaseScreenNavigator<Any, Unit, Unit>(scope, coroutineScope, router), SupportFaqFlow.Navigator {

  override fun createRoute(params: Unit): Route {
    return MozenRoute.Support.Faq.INSTANCE
  }

  // The screen has no events, so there is nothing to handle
  override fun createEventCommand(event: Any): () -> Unit {
    return {}
  }

}
