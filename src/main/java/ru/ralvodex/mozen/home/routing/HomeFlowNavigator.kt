/*
 * Implements the home flow's navigator, whose route is always the Home route. Each event becomes a
 * command that starts a child flow. Showing a fullscreen notification builds a params step for the
 * notification flow and pushes its route onto the router. When that flow reports a result, the
 * router goes back to this navigator's own route.
 */
package ru.ralvodex.mozen.home.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.fullscreennotification.routing.FullscreenNotificationFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

/**
 * The router is kept as a field because the commands built later call push and backTo on it.
 */
class HomeFlowNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    private val router: Router<Route, in RouteContext>
) : BaseScreenNavigator<HomeFlow.Event, Unit, Unit>(scope, coroutineScope, router),
    HomeFlow.Navigator {

    override fun createRoute(params: Unit): Route = MozenRoute.Home.INSTANCE

    /**
     * Returns a deferred command rather than navigating at once. The when covers the sealed Event,
     * so a new case must be handled here.
     */
    override fun createEventCommand(event: HomeFlow.Event): () -> Unit {
        return when (event) {
            is HomeFlow.Event.ShowFullScreenNotification -> createParamsStep(
                FullscreenNotificationFlow,
                name,
                coroutineScope
            ).withParams(FullscreenNotificationFlow.Params(event.notification))
                .initialCommand { route, ctx -> router.push(route, ctx) }
                // once the notification flow finishes, return to this navigator's route
                .onResult { router.backTo(resolveRoute()) }
                .build()
        }
    }
}
