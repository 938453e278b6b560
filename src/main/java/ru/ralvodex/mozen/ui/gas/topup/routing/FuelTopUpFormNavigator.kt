/*
 * Carries out navigation for the fuel top-up form flow through the shared router. The base
 * navigator builds the form screen from createRoute and turns each event into a command through
 * createEventCommand. A result request pushes the result screen over the form. A finish request
 * ends the flow with a unit success. An acquiring request starts the acquiring flow as a child
 * step, and that step's result picks the next screen.
 */
package ru.ralvodex.mozen.ui.gas.topup.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.ui.acquiring.routing.AcquiringFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class FuelTopUpFormNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    private val router: Router<Route, RouteContext>
) : BaseScreenNavigator<FuelTopUpFormFlow.Event, FuelTopUpFormFlow.Params, NavigatorResult<Unit>>(scope, coroutineScope, router),
    FuelTopUpFormFlow.Navigator {

    /**
     * The form route carries only the balance id, so Params("b1") gives Form("b1").
     */
    override fun createRoute(params: FuelTopUpFormFlow.Params): Route =
        MozenRoute.GasTopUp.Form(params.balanceId)

    /**
     * Each branch returns a command rather than running it. Because the when is exhaustive over
     * the sealed Event, a new event will not compile until it is handled here.
     */
    override fun createEventCommand(event: FuelTopUpFormFlow.Event): () -> Unit = when (event) {
        is FuelTopUpFormFlow.Event.ResultRequested -> showResult(replace = false)
        is FuelTopUpFormFlow.Event.FinishRequested -> createFinishCommand(NavigatorResult.Success.unitInstance)
        is FuelTopUpFormFlow.Event.AcquiringRequired -> {
            // Acquiring is given this class's constant URLs rather than the event's, with no
            // pending URL.
            val acquiringParams = AcquiringFlow.Params(
                formUrl = event.formUrl,
                successUrl = SUCCESS_URL,
                failUrl = FAIL_URL,
                pendingUrl = null
            )
            // The child step is named after this navigator and runs in its coroutine scope. Its
            // first command pushes the acquiring screen through the router.
            createParamsStep(AcquiringFlow, name, coroutineScope)
                .withParams(acquiringParams)
                .initialCommand { route, ctx -> router.navigate(route, ctx) }
                .onResult { result ->
                    when (result as AcquiringFlow.Result?) {
                        is AcquiringFlow.Result.Success -> showResult(true)
                        is AcquiringFlow.Result.Fail -> showResult(true)
                        is AcquiringFlow.Result.Pending -> createNavigateBackCommand()
                        // Success and Fail both replace the acquiring screen with the result
                        // screen. Pending and a null result only navigate back and show no result.
                        null -> createNavigateBackCommand()
                    }
                }
                .build()
        }
    }

    /**
     * replace puts the result screen in place of the payment screen; navigate pushes it on top of
     * the form.
     */
    private fun showResult(replace: Boolean): () -> Unit = if (replace) {
        // Used after acquiring, so leaving the result screen does not return to the payment
        // screen.
        router.replace(MozenRoute.GasTopUp.Result.INSTANCE, createRouteContext())
    } else {
        router.navigate(MozenRoute.GasTopUp.Result.INSTANCE, createRouteContext())
    }

    companion object {
        private const val SUCCESS_URL = "https://fuel.example/success"
        private const val FAIL_URL = "https://fuel.example/fail"
    }
}
