/*
 * Turns onboarding flow events into navigation commands and supplies the screen's route. Only
 * LoginRequested is mapped; it finishes the screen with a Unit success result.
 */
package ru.ralvodex.mozen.auth.onboarding

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class AuthOnboardingNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  router: Router<Route, in RouteContext>
) : AuthOnboardingFlow.Navigator, BaseScreenNavigator<AuthOnboardingFlow.Event, Unit, NavigatorResult<Unit>>(
  scope,
  coroutineScope,
  router
) {
  override fun createEventCommand(event: AuthOnboardingFlow.Event): () -> Unit {
    return when (event) {
      is AuthOnboardingFlow.Event.LoginRequested -> {
        createFinishCommand(NavigatorResult.Success(Unit))
      }
      else -> error("Unknown event $event")
    }
  }

  override fun createRoute(params: Unit): Route {
    // Params are Unit, so every call returns the same onboarding route instance.
    return MozenRoute.AuthRoute.Onboarding.INSTANCE
  }
}
