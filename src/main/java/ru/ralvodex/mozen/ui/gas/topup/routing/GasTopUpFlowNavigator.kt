/*
 * Maps fuel top-up params to app routes and route contexts, and turns each screen event into a
 * navigation command. Two events start a child flow through a fake initial route step: the child's
 * routes go to the app router, and its result decides where navigation lands. Balance selection
 * finishes this flow with a result.
 */
package ru.ralvodex.mozen.ui.gas.topup.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.FakeInitialRouteCommandStepImpl
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterOverlayType
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterTransitionType
import ru.ralvodex.mozen.support.park.routing.SupportParkFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

internal class GasTopUpFlowNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    private val appRouter: Router<Route, in RouteContext>
) : BaseScreenNavigator<FuelTopUpFlow.Event, FuelTopUpFlow.Params, FuelTopUpFlow.Result>(
    scope,
    coroutineScope,
    appRouter
), FuelTopUpFlow.Navigator {

    /**
     * Only BenzuberAvailableLimits overrides the base context: it is pushed with a fade and shown
     * as a popup overlay. The other params keep the default from the base navigator.
     */
    override fun routeContext(params: FuelTopUpFlow.Params): RouteContext {
        return when (params) {
            is FuelTopUpFlow.Params.Benzuber -> super.routeContext(params)
            is FuelTopUpFlow.Params.BenzuberAvailableLimits -> createRouteContext(pushTransitionType = RouterTransitionType.Fade.INSTANCE, overlayType = RouterOverlayType.Popup)
            is FuelTopUpFlow.Params.GPN -> super.routeContext(params)
        }
    }

    /**
     * The Benzuber selector route carries asPopup from its params, while the other two routes are
     * argument-free singletons.
     */
    override fun createRoute(params: FuelTopUpFlow.Params): Route {
        return when (params) {
            is FuelTopUpFlow.Params.Benzuber -> MozenRoute.GasTopUp.BenzuberBalanceSelector(asPopup = params.asPopup)
            is FuelTopUpFlow.Params.BenzuberAvailableLimits -> MozenRoute.GasTopUp.BenzuberAvailableLimits.INSTANCE
            is FuelTopUpFlow.Params.GPN -> MozenRoute.GasTopUp.BalanceSelector.INSTANCE
        }
    }

    /**
     * Both this when and the one in routeContext are exhaustive, so adding an event or params
     * variant needs a new branch here.
     */
    override fun createEventCommand(event: FuelTopUpFlow.Event): () -> Unit {
        return when (event) {
            is FuelTopUpFlow.Event.FormRequested -> {
                // The form child flow gets its own params step, named after this navigator and run
                // in the same coroutine scope. The chosen balanceId becomes its params.
                FakeInitialRouteCommandStepImpl(
                    createParamsStep(FuelTopUpFormFlow, name, coroutineScope).navigator,
                    FuelTopUpFormFlow.Params(event.balanceId)
                )
                    .onFlowFinish { route, ctx -> appRouter.navigate(route, ctx) }
                    .onResult { result ->
                        // Anything but a successful form returns back to this flow's screen
                        if (result is NavigatorResult.Success<*>) {
                            createFinishCommand(FuelTopUpFlow.Result.Dismissed)
                        } else {
                            // backTo targets the route this navigator resolves, leaving the form
                            // screens that onFlowFinish pushed above it.
                            appRouter.backTo(resolveRoute())
                        }
                    }
                    .build()
            }
            is FuelTopUpFlow.Event.BenzuberBalanceSelected -> {
                createFinishCommand(FuelTopUpFlow.Result.BenzuberBalanceSelected)
            }
            is FuelTopUpFlow.Event.ParkContactRequested -> {
                // The support park flow takes Unit params. Unlike the form branch, this one
                // returns to this flow's route whatever the result is.
                FakeInitialRouteCommandStepImpl(
                    createParamsStep(SupportParkFlow.config, name, coroutineScope).navigator,
                    Unit
                )
                    .onFlowFinish { route, ctx -> appRouter.navigate(route, ctx) }
                    .onResult { appRouter.backTo(resolveRoute()) }
                    .build()
            }
        }
    }
}
