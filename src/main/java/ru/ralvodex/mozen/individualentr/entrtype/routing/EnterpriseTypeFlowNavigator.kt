/*
 * Supplies the navigator for the enterprise type flow: it turns the flow's empty parameters into
 * the enterprise type settings route and maps events to commands. Scope, coroutine scope and
 * router are passed on unchanged to BaseScreenNavigator.
 */
package ru.ralvodex.mozen.individualentr.entrtype.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class EnterpriseTypeFlowNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    router: Router<Route, in RouteContext>
) : BaseScreenNavigator<Any, Unit, Unit>(
    scope,
    coroutineScope,
    router
), EnterpriseTypeFlow.Navigator {

    /**
     * The params are Unit, so every call returns the same route,
     * MozenRoute.Settings.EnterpriseType.INSTANCE.
     */
    override fun createRoute(params: Unit): Route =
        MozenRoute.Settings.EnterpriseType.INSTANCE

    // This flow has no events, so nothing is done for any
    override fun createEventCommand(event: Any): () -> Unit = {}
}
