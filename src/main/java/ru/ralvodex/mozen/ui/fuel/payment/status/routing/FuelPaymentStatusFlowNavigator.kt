/*
 * Implements the flow's navigator. It opens the payment status route for the given order and turns
 * each screen event into a command that finishes the flow with a result. CancelRequested ends the
 * flow with Fail. The other two events end it with Success, which carries a Routing value the
 * caller can branch on.
 */
package ru.ralvodex.mozen.ui.fuel.payment.status.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.mozen.ui.fuel.payment.status.routing.FuelPaymentStatusFlow.Event
import ru.ralvodex.mozen.ui.fuel.payment.status.routing.FuelPaymentStatusFlow.Params
import ru.ralvodex.mozen.ui.fuel.payment.status.routing.FuelPaymentStatusFlow.Routing
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class FuelPaymentStatusFlowNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    router: Router<Route, RouteContext>
) : BaseScreenNavigator<Event, Params, NavigatorResult<Routing>>(
    scope = scope,
    coroutineScope = coroutineScope,
    router = router
), FuelPaymentStatusFlow.Navigator {
    override fun createRoute(params: Params): Route =
        MozenRoute.FuelPayment.PaymentStatus(orderId = params.orderId)

    /**
     * The result is a command rather than an action run here, so the caller decides when the flow
     * finishes. This when is used as an expression over the sealed Event, so adding an event means
     * adding a branch here or the code will not compile.
     */
    override fun createEventCommand(
        event: Event
    ): () -> Unit = when (event) {
        Event.CancelRequested -> createFinishCommand(NavigatorResult.Fail)
        Event.FinishRequested -> createFinishCommand(NavigatorResult.Success(Routing.Nothing))
        Event.FuelMapRequested -> createFinishCommand(NavigatorResult.Success(Routing.FuelMap))
    }
}
