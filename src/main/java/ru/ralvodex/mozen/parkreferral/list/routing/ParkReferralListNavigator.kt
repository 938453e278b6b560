/*
 * Turns the list flow's events into navigation commands and supplies the list route. A details
 * request builds a params step for ParkReferralDetailsFlow under this navigator's name and passes
 * the referral id as that flow's Params. It then returns the built command as a lambda. When the
 * details flow finishes, the route and context it reports are forwarded to router.navigate.
 */
package ru.ralvodex.mozen.parkreferral.list.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.FakeInitialRouteCommandStepImpl
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.parkreferral.details.routing.ParkReferralDetailsFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class ParkReferralListNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  router: Router<Route, in RouteContext>
) : BaseScreenNavigator<
  ParkReferralListFlow.Event,
  Unit,
  Unit>(scope, coroutineScope, router), ParkReferralListFlow.Navigator {
  /**
   * Kept as a field so the event command can go back to this navigator's route.
   */
  private val router: Router<Route, in RouteContext> = router

  /**
   * The when has one branch because Event is sealed with a single subclass, so adding an event
   * requires a new branch here.
   */
  override fun createEventCommand(event: ParkReferralListFlow.Event): () -> Unit {
    return when (event) {
      is ParkReferralListFlow.Event.ParkReferralDetailsRequested -> {
        val paramsStep = createParamsStep(ParkReferralDetailsFlow, name, coroutineScope)
        // opens the details flow and returns to this navigator's route once it finishes
        FakeInitialRouteCommandStepImpl(paramsStep.navigator, createParams(event))
          .onFlowFinish { route, ctx -> router.navigate(route, ctx) }
          .onResult { router.backTo(resolveRoute()) }
          .build()
      }
    }
  }

  private fun createParams(eventArgs: ParkReferralListFlow.Event.ParkReferralDetailsRequested): ParkReferralDetailsFlow.Params {
    return ParkReferralDetailsFlow.Params(eventArgs.parkReferralId)
  }

  /**
   * Params are Unit, so the same list route is returned every time.
   */
  override fun createRoute(params: Unit): Route {
    return MozenRoute.ParkReferral.List.INSTANCE
  }
}
