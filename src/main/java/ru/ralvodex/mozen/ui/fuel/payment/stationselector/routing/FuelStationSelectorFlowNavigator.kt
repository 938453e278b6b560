/*
 * Drives the station selector flow. createRoute turns the flow params into the selector route, and
 * routeContext shows that route as a popup with a fade. Each details request pushes the station
 * details flow, and that child flow's result decides the outcome: success finishes this flow with
 * it, and anything else returns to the selector route.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationselector.routing

import kotlinx.coroutines.CoroutineScope

import toothpick.Scope

import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterOverlayType
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterTransitionType
import ru.ralvodex.mozen.ui.fuel.payment.stationdetails.routing.FuelStationDetailsFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute

class FuelStationSelectorFlowNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  private val router: Router<Route, RouteContext>
) : BaseScreenNavigator<
    FuelStationSelectorFlow.Event,
    FuelStationSelectorFlow.Params,
    NavigatorResult<Unit>>(scope, coroutineScope, router), FuelStationSelectorFlow.Navigator {

  override fun createEventCommand(event: FuelStationSelectorFlow.Event) =
    when (event) {
      is FuelStationSelectorFlow.Event.FuelStationDetailsRequested -> {
        val params = FuelStationDetailsFlow.Params(fuelStationId = event.fuelStationId)
        // Builds a child step that opens the details flow with the requested id through the
        // router. Whatever that flow reports back goes to processDetailsResult, and the step is
        // tied to this navigator's name and coroutine scope.
        createParamsStep(FuelStationDetailsFlow, name, coroutineScope)
          .withParams(params)
          .initialCommand { route, ctx ->
            router.navigate(route, ctx)
          }
          .onResult { result ->
            processDetailsResult(result)
          }
          .build()
      }
    }

  /**
   * The params are not used here, so every selector route gets the same fade push and popup
   * overlay.
   */
  override fun routeContext(params: FuelStationSelectorFlow.Params): RouteContext =
    createRouteContext(
      pushTransitionType = RouterTransitionType.Fade.INSTANCE,
      overlayType = RouterOverlayType.Popup
    )

  // On failure or when no result came back, returns to this flow's own route
  private fun processDetailsResult(
    result: Any?
  ) = when (result as NavigatorResult<Unit>?) {
    is NavigatorResult.Success -> createFinishCommand(result)
    is NavigatorResult.Fail, null -> {
      // Goes back to this flow's route so the selector reappears after details fail or close
      // without a result.
      val route = resolveRoute()
      router.backTo(route)
    }
  }

  /**
   * The id set from the params is the only data carried into the selector route.
   */
  override fun createRoute(params: FuelStationSelectorFlow.Params): Route {
    return MozenRoute.FuelPayment.StationSelector(params.stationsToSelectIds)
  }
}
