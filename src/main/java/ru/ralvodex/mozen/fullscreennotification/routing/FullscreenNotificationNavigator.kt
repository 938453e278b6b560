/*
 * Turns the flow's parameters into a route that shows the given fullscreen notification, passing
 * the DI scope, coroutine scope and router on to BaseScreenNavigator. The flow has no events, so
 * its event handling is empty.
 */
package ru.ralvodex.mozen.fullscreennotification.routing

import kotlinx.coroutines.CoroutineScope

import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.mozen.ui.routing.MozenRoute

import toothpick.Scope

class FullscreenNotificationNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    router: Router<Route, in RouteContext>
) : BaseScreenNavigator<Nothing, FullscreenNotificationFlow.Params, NavigatorResult<Unit>>(
    scope, coroutineScope, router
), FullscreenNotificationFlow.Navigator {

    /**
     * Passes the notification from the params unchanged into a FullscreenNotificationRoute.
     */
    override fun createRoute(params: FullscreenNotificationFlow.Params): Route {
        return MozenRoute.FullscreenNotificationRoute(params.fullscreenNotification)
    }

    /**
     * Because no value of type Nothing can exist, this method can't be called with a real event;
     * it returns an empty lambda.
     */
    override fun createEventCommand(event: Nothing): () -> Unit {
        return { }
    }

}
