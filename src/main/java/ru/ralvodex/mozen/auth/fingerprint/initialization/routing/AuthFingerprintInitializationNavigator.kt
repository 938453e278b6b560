/*
 * Connects the fingerprint-initialization flow to routing on top of BaseScreenNavigator. It builds
 * the screen's route from Params and maps each flow Event to a command that finishes the flow with
 * a result.
 */
package ru.ralvodex.mozen.auth.fingerprint.initialization.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.mozen.auth.fingerprint.initialization.routing.AuthFingerprintInitializationFlow.Event
import ru.ralvodex.mozen.auth.fingerprint.initialization.routing.AuthFingerprintInitializationFlow.Navigator
import ru.ralvodex.mozen.auth.fingerprint.initialization.routing.AuthFingerprintInitializationFlow.Params
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class AuthFingerprintInitializationNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    router: Router<Route, in RouteContext>
) : BaseScreenNavigator<Event, Params, NavigatorResult<Unit>>(
    scope, coroutineScope, router
), Navigator {

    /**
     * The when must cover every subtype of the sealed Event. A skip finishes with
     * NavigatorResult.Fail, so callers receive it as a failure, not a success.
     */
    override fun createEventCommand(event: Event): () -> Unit = when (event) {
        Event.InitializationSuccess -> createFinishCommand(NavigatorResult.Success.unitInstance)
        Event.SkipRequested -> createFinishCommand(NavigatorResult.Fail)
    }

    override fun createRoute(params: Params): Route {
        // Only the pin code goes into the route.
        return MozenRoute.AuthRoute.FingerprintInitialization(params.pinCode)
    }
}
