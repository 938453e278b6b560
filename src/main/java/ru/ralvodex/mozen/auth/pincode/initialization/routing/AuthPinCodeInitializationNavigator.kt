/*
 * Implements the navigator for the PIN-code initialization flow, which the flow's config binds as
 * a singleton. It turns the flow's only event into a finish command whose Success result carries
 * the same PIN. Every launch opens the same fixed route.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.routing

import kotlinx.coroutines.CoroutineScope

import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.ui.routing.MozenRoute

import toothpick.Scope

internal class AuthPinCodeInitializationNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  router: Router<Route, in RouteContext>
) : BaseScreenNavigator<AuthPinCodeInitializationFlow.Event, Unit, AuthPinCodeInitializationFlow.Result>(scope, coroutineScope, router),
  AuthPinCodeInitializationFlow.Navigator {

  override fun createEventCommand(event: AuthPinCodeInitializationFlow.Event): () -> Unit {
    // The when is exhaustive over the sealed Event, so adding an event subtype requires a new
    // branch here.
    return when (event) {
      is AuthPinCodeInitializationFlow.Event.PinCodeInitialized -> {
        createFinishCommand(
          AuthPinCodeInitializationFlow.Result.Success(event.pinCode)
        )
      }
    }
  }

  /**
   * params is Unit, so every launch resolves to the same route instance.
   */
  override fun createRoute(params: Unit): Route {
    return MozenRoute.AuthRoute.PinCodeInitialization.INSTANCE
  }
}
