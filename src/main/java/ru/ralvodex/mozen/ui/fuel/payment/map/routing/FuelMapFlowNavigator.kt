/*
 * Routes the fuel-payment map screen by turning each map event into a command that pushes a child
 * flow onto the router: the fuel type selector, station details, the station selector or a top-up
 * flow. Each command also decides what happens when its child returns. Top-up and fuel-selector
 * results always unwind the back stack to the map route. Station flows finish the map flow on
 * success and return to the map otherwise. When the map flow finishes, the view with
 * FuelMapFlow.viewId is detached after a short delay.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.routing

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.ui.fuel.payment.fuelselector.routing.FuelSelectorFlow
import ru.ralvodex.mozen.ui.fuel.payment.stationdetails.routing.FuelStationDetailsFlow
import ru.ralvodex.mozen.ui.fuel.payment.stationselector.routing.FuelStationSelectorFlow
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class FuelMapFlowNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    @ForegroundActivityContext private val context: Context,
    private val router: Router<Route, RouteContext>
) : BaseScreenNavigator<FuelMapFlow.Event, Unit, NavigatorResult<Unit>>(scope, coroutineScope, router), FuelMapFlow.Navigator {

    /**
     * The map route takes no params, so every call returns the same route instance.
     */
    override fun createRoute(params: Unit): Route {
        return MozenRoute.FuelPayment.Map.INSTANCE
    }

    /**
     * Because the when is used as an expression, it must cover every Event subtype, so a new event
     * needs a branch here. Three top-up events share one command and differ only in the Params
     * they pass.
     */
    override fun createEventCommand(event: FuelMapFlow.Event): () -> Unit {
        return when (event) {
            is FuelMapFlow.Event.FuelTypeSelectorRequested -> createShowFuelTypeSelectorCommand()
            is FuelMapFlow.Event.FuelStationDetailsRequested -> createShowFuelStationDetailsCommand(event.fuelStationIds)
            is FuelMapFlow.Event.GPNCardTopUpRequested -> createShowFuelCardTopUpCommand(FuelTopUpFlow.Params.GPN)
            is FuelMapFlow.Event.BenzuberCardTopUpRequested -> createShowFuelCardTopUpCommand(FuelTopUpFlow.Params.Benzuber(true))
            is FuelMapFlow.Event.BenzuberAvailableLimitsRequested -> createShowFuelCardTopUpCommand(FuelTopUpFlow.Params.BenzuberAvailableLimits)
        }
    }

    /**
     * The cast fails at runtime if the injected context is not an Activity; if the view is not
     * found, cleanup is skipped. Removal is posted 300 ms later, and the as? on parent leaves an
     * already detached view alone.
     */
    override fun onPreFinish(result: NavigatorResult<Unit>?) {
        val filterBar = (context as Activity).findViewById<View>(FuelMapFlow.viewId) ?: return
        filterBar.postDelayed({
            (filterBar.parent as? ViewGroup)?.removeView(filterBar)
        }, 300)
    }

    /**
     * The child route is pushed on top of the map, not put in its place, so backTo(resolveRoute())
     * can later unwind to the map.
     */
    private fun createShowFuelCardTopUpCommand(params: FuelTopUpFlow.Params): () -> Unit {
        return createParamsStep(FuelTopUpFlow, name, coroutineScope)
            .withParams(params)
            .initialCommand { route, ctx -> router.push(route, ctx) }
            .onResult {
                // Whatever the top-up flow returns, the back stack goes back to the map route.
                router.backTo(resolveRoute())
            }
            .build()
    }

    private fun createShowFuelTypeSelectorCommand(): () -> Unit {
        return createParamsStep(FuelSelectorFlow.CONFIG, name, coroutineScope)
            .withParams(Unit)
            .initialCommand { route, ctx -> router.push(route, ctx) }
            .onResult {
                // Unlike the station flows, a success from the fuel selector also just unwinds to
                // the map and does not finish this flow.
                router.backTo(resolveRoute())
            }
            .build()
    }

    private fun createShowFuelStationDetailsCommand(stationIds: Set<String>): () -> Unit {
        // Exactly one id opens that station's details, so single() cannot throw here. Any other
        // size, including an empty set, opens the selector: {"a"} shows details for "a", while
        // {"a","b"} shows the selector.
        return if (stationIds.size == 1) {
            createParamsStep(FuelStationDetailsFlow, name, coroutineScope)
                .withParams(FuelStationDetailsFlow.Params(stationIds.single()))
                .initialCommand { route, ctx -> router.push(route, ctx) }
                .onResult {
                    // A successful result from the child flow finishes this map flow with that
                    // same result; cancel or failure returns to the map route.
                    if (it is NavigatorResult.Success<*>) {
                        createFinishCommand(it)
                    } else {
                        router.backTo(resolveRoute())
                    }
                }
                .build()
        } else {
            // The selector receives the whole set unchanged, so an empty set reaches it as is.
            createParamsStep(FuelStationSelectorFlow, name, coroutineScope)
                .withParams(FuelStationSelectorFlow.Params(stationIds))
                .initialCommand { route, ctx -> router.push(route, ctx) }
                .onResult {
                    if (it is NavigatorResult.Success<*>) {
                        createFinishCommand(it)
                    } else {
                        router.backTo(resolveRoute())
                    }
                }
                .build()
        }
    }
}
