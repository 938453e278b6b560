package ru.ralvodex.mozen.auth.onboarding

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.mozen.auth.onboarding.AuthPrivacyPolicyFlow.Event
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

internal class AuthPrivacyPolicyNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    router: Router<Route, RouteContext>
) : BaseScreenNavigator<Event, Unit, NavigatorResult<Unit>>(scope, coroutineScope, router), AuthPrivacyPolicyFlow.Navigator {

    /**
     * The route takes no parameters and always resolves to the same PrivacyPolicy auth route.
     */
    override fun createRoute(params: Unit): Route = MozenRoute.AuthRoute.PrivacyPolicy.INSTANCE

    /**
     * A login request ends this flow with a successful Unit result, which the caller receives
     * through the navigator's finish command; closing the app ends it with Fail, on which the
     * caller finishes.
     */
    override fun createEventCommand(event: Event): () -> Unit = when (event) {
        is Event.LoginRequested -> createFinishCommand(NavigatorResult.Success(Unit))
        is Event.CloseApp -> createFinishCommand(NavigatorResult.Fail)
        else -> error("Unknown event $event")
    }

}
