/*
 * Drives navigation from the fuel payment form: the flow opens on the payment form route, and each
 * form event starts a child flow (payment status or card top-up). The child flow's routes are
 * pushed through the same router. Its result decides whether this flow finishes or returns to the
 * form.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.FakeInitialRouteCommandStepImpl
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.ui.fuel.payment.form.routing.FuelFormFlow.Event
import ru.ralvodex.mozen.ui.fuel.payment.status.routing.FuelPaymentStatusFlow
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class FuelFormFlowNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    private val router: Router<Route, RouteContext>
) : BaseScreenNavigator<Event, Unit, NavigatorResult<Unit>>(
    scope,
    coroutineScope,
    router
), FuelFormFlow.Navigator {
    override fun createRoute(params: Unit): Route {
        return MozenRoute.FuelPayment.PaymentForm.INSTANCE
    }

    /**
     * Builds a deferred command per event; each child flow is created under this navigator's name
     * and coroutine scope.
     */
    override fun createEventCommand(event: Event): () -> Unit {
        return when (event) {
            is Event.FuelStatusFlowRequested -> createParamsStep(
                FuelPaymentStatusFlow,
                name,
                coroutineScope
            )
                .run {
                    val params = FuelPaymentStatusFlow.Params(event.orderId)
                    // Starts the status flow with the order id already set as its params.
                    FakeInitialRouteCommandStepImpl(this.navigator, params)
                }
                .onFlowFinish { route, ctx ->
                    router.navigate(route, ctx)
                }
                .onResult { result ->
                    return@onResult when (result as NavigatorResult<Unit>?) {
                        is NavigatorResult.Success -> {
                            // A successful status flow also ends this form flow with success, so
                            // the caller leaves the form.
                            createFinishCommand(NavigatorResult.Success.unitInstance)
                        }
                        is NavigatorResult.Fail,
                        null -> {
                            // A failed or absent result brings the user back to the form route
                            // rather than ending the flow.
                            router.backTo(resolveRoute())
                        }
                    }
                }
                .build()
            is Event.FuelCardTopUpRequested -> createParamsStep(
                FuelTopUpFlow,
                name,
                coroutineScope
            )
                .run {
                    // Top-up always starts with the GPN params. Its result is ignored, and the
                    // user returns to the form whatever the outcome.
                    FakeInitialRouteCommandStepImpl(navigator, FuelTopUpFlow.Params.GPN)
                }
                .onFlowFinish { route, ctx ->
                    router.navigate(route, ctx)
                }
                .onResult { _ ->
                    router.backTo(resolveRoute())
                }
                .build()

        }
    }
}
