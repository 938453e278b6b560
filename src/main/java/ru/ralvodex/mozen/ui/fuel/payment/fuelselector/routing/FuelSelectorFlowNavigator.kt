/*
 * Navigates to the fuel type selector, shown as a popup with a fade transition. The flow finishes
 * with a Unit success once a fuel type is selected. The overrides give BaseScreenNavigator the
 * route, its transition and overlay context, and the command to run for each flow event.
 */
package ru.ralvodex.mozen.ui.fuel.payment.fuelselector.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterOverlayType
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterTransitionType
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class FuelSelectorFlowNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  router: Router<Route, RouteContext>
) : BaseScreenNavigator<FuelSelectorFlow.Event, Unit, NavigatorResult<Unit>>(
  scope, coroutineScope, router
), FuelSelectorFlow.Navigator {

  /**
   * Only Selected is handled. Any other event throws IllegalStateException through error(), so
   * each new flow event needs a branch here.
   */
  override fun createEventCommand(
    event: FuelSelectorFlow.Event
  ): () -> Unit = when (event) {
    is FuelSelectorFlow.Event.Selected -> createFinishCommand(NavigatorResult.Success(Unit))
    else -> error("Unknown event $event")
  }

  override fun createRoute(params: Unit): Route {
    return MozenRoute.FuelPayment.FuelTypeSelector.INSTANCE
  }

  override fun routeContext(
    params: Unit
  ): RouteContext {
    return createRouteContext(RouterTransitionType.Fade.INSTANCE, RouterOverlayType.Popup)
  }
}
