/*
 * Maps the gas consents screen to its route and turns the screen's events into navigation
 * commands, with BaseScreenNavigator holding the Toothpick scope, coroutine scope and router. The
 * view model and UI call handleEvent, which takes its command from createEventCommand.
 */
package ru.ralvodex.mozen.ui.fuel.payment.gaswarning.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class GasConsentsNavigator(
   scope: Scope,
   coroutineScope: CoroutineScope,
   router: Router<Route, in RouteContext>,
) : BaseScreenNavigator<GasConsentsFlow.Event, Unit, NavigatorResult<Unit>>(scope, coroutineScope, router),
    GasConsentsFlow.Navigator {

   /**
    * The Unit params are ignored, so every call returns the same shared gas consents route.
    */
   override fun createRoute(params: Unit): Route {
      return MozenRoute.FuelPayment.GasConsents.INSTANCE
   }

   override fun createEventCommand(event: GasConsentsFlow.Event): () -> Unit {
      // Only FinishRequested is handled: it finishes with a Unit success result. Any other event
      // makes error throw IllegalStateException while the command is being built, before anything
      // runs.
      return when (event) {
         is GasConsentsFlow.Event.FinishRequested -> createFinishCommand(NavigatorResult.Success.unitInstance)
         else -> error("Unknown event $event")
      }
   }
}
