/*
 * Turns flow Params into the screen route: createRoute wraps the referral id in
 * MozenRoute.ParkReferral.Details. The base navigator does the rest of the navigation using the
 * Toothpick scope, coroutine scope and router passed to the constructor.
 */
package ru.ralvodex.mozen.parkreferral.details.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class ParkReferralDetailsNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    router: Router<Route, in RouteContext>
) : BaseScreenNavigator<Nothing, ParkReferralDetailsFlow.Params, Unit>(
    scope,
    coroutineScope,
    router
), ParkReferralDetailsFlow.Navigator {
    override fun createRoute(params: ParkReferralDetailsFlow.Params): Route {
        return MozenRoute.ParkReferral.Details(params.parkReferralId)
    }

    /**
     * No value of type Nothing can exist, so this method can never be called with an event. The
     * empty command is here only to satisfy the abstract member.
     */
    override fun createEventCommand(event: Nothing): () -> Unit {
        return {}
    }
}
