/*
 * Maps the pistol-warning screen's flow events to navigation commands. The screen opens at one
 * fixed route, and a finish request closes it with a unit success result through the router that
 * the base navigator was given.
 */
package ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.routing

import kotlinx.coroutines.CoroutineScope

import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.mozen.ui.routing.MozenRoute

import toothpick.Scope

internal class FuelPistolWarningNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    router: Router<Route, RouteContext>
) : BaseScreenNavigator<FuelPistolWarningFlow.Event, Unit, NavigatorResult<out Unit>>(
    scope,
    coroutineScope,
    router
), FuelPistolWarningFlow.Navigator {

    override fun createRoute(params: Unit): Route = MozenRoute.FuelPayment.PistolWarning.INSTANCE

    /**
     * Only FinishRequested is handled. Any other event throws as soon as its command is built,
     * before anything runs.
     */
    override fun createEventCommand(event: FuelPistolWarningFlow.Event): () -> Unit = when (event) {
        is FuelPistolWarningFlow.Event.FinishRequested -> createFinishCommand(NavigatorResult.Success.unitInstance)
        else -> error("Unknown event $event")
    }
}
