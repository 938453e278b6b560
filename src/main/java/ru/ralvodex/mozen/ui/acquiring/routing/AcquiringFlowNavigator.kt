/*
 * Maps the acquiring flow's parameters to a MozenRoute.Acquiring route and turns every reported
 * outcome into a finish command, so the flow ends with the same Result the screen sent. All other
 * navigation behaviour comes from BaseScreenNavigator.
 */
package ru.ralvodex.mozen.ui.acquiring.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

/**
 * Navigator of AcquiringFlow, written from its factory (AcquiringFlowNavigator__Factory) and the
 * flow's callers.
 */
class AcquiringFlowNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  router: Router<Route, in RouteContext>
) : BaseScreenNavigator<AcquiringFlow.Result, AcquiringFlow.Params, AcquiringFlow.Result>(scope, coroutineScope, router),
  AcquiringFlow.Navigator {

  /**
   * The four params are passed on unchanged in their declared order; pendingUrl may be null.
   */
  override fun createRoute(params: AcquiringFlow.Params): Route =
    MozenRoute.Acquiring(params.formUrl, params.successUrl, params.failUrl, params.pendingUrl)

  /**
   * Any Result, Pending included, finishes the flow with that value as its result.
   */
  override fun createEventCommand(event: AcquiringFlow.Result): () -> Unit = createFinishCommand(event)
}
