/*
 * Turns events from the phone-confirmation screen into navigation commands and supplies the
 * screen's route. A Success event becomes the command built by createFinishCommand with
 * Result.Success.SUCCESS. Any other event throws IllegalStateException as soon as its command is
 * requested. The screen takes Unit parameters, so createRoute always returns the single
 * ConfirmPhone route instance.
 */
package ru.ralvodex.mozen.auth.phone.confirmphone.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class AuthPhoneConfirmPhoneNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    router: Router<Route, in RouteContext>
    ) : BaseScreenNavigator<AuthPhoneConfirmPhoneFlow.Event, Unit, AuthPhoneConfirmPhoneFlow.Result>(scope, coroutineScope, router), AuthPhoneConfirmPhoneFlow.Navigator {

  override fun createEventCommand(event: AuthPhoneConfirmPhoneFlow.Event): () -> Unit {
    return when (event) {
      is AuthPhoneConfirmPhoneFlow.Event.Success -> createFinishCommand(AuthPhoneConfirmPhoneFlow.Result.Success.SUCCESS)
      else -> error("Unknown event $event")
    }
  }

  override fun createRoute(params: Unit): Route {
    return MozenRoute.AuthRoute.ConfirmPhone.INSTANCE
  }
}
