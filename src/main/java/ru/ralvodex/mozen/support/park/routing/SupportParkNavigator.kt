/*
 * Navigator for the support park screen. With Unit params it always resolves to the single
 * MozenRoute.Support.Park.INSTANCE route, and it turns any event into a no-op.
 */
package ru.ralvodex.mozen.support.park.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class SupportParkNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    router: Router<Route, RouteContext>
) : BaseScreenNavigator<Any, Unit, Unit>(scope, coroutineScope, router),
    SupportParkFlow.Navigator {

    /**
     * params carries nothing, so every call returns the same shared route object.
     */
    override fun createRoute(params: Unit): Route {
        return MozenRoute.Support.Park.INSTANCE
    }

    // This screen emits no events, so the command does nothing
    override fun createEventCommand(event: Any): (() -> Unit) {
        return {}
    }
}
