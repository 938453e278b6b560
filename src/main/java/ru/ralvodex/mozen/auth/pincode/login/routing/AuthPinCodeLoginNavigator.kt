/*
 * Maps the PIN-code login screen's events to flow results: a finished login closes the flow with
 * Success, and exceeding the PIN-check attempts closes it with Logout. The screen opens on the
 * fixed PinCodeLogin route, which takes no parameters.
 */
package ru.ralvodex.mozen.auth.pincode.login.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

internal class AuthPinCodeLoginNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  router: Router<Route, in RouteContext>
) : BaseScreenNavigator<AuthPinCodeLoginFlow.Event, Unit, AuthPinCodeLoginFlow.Result>(scope, coroutineScope, router),
  AuthPinCodeLoginFlow.Navigator {

  /**
   * Any other Event subtype throws IllegalStateException through error(), so each new event needs
   * its own branch here.
   */
  override fun createEventCommand(event: AuthPinCodeLoginFlow.Event) = when (event) {
    is AuthPinCodeLoginFlow.Event.LoginFinished -> createFinishCommand(AuthPinCodeLoginFlow.Result.Success.INSTANCE)
    is AuthPinCodeLoginFlow.Event.PinCodeCheckAttemptsExceeded -> createFinishCommand(AuthPinCodeLoginFlow.Result.Logout.INSTANCE)
    else -> error("Unknown event $event")
  }

  override fun createRoute(params: Unit): Route = MozenRoute.AuthRoute.PinCodeLogin.INSTANCE
}
