/*
 * Navigator for the fuel cashback screen: it always routes to the single cashback route and, when
 * the cashback is read, finishes with a unit success result.
 */
package ru.ralvodex.mozen.ui.fuel.payment.cashback.routing

import kotlinx.coroutines.CoroutineScope

import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.mozen.ui.routing.MozenRoute

import toothpick.Scope

class FuelCashbackNavigator(
		scope: Scope,
		coroutineScope: CoroutineScope,
		router: Router<Route, RouteContext>
) : BaseScreenNavigator<FuelCashbackFlow.Event, Unit, NavigatorResult<Unit>>(
		scope, coroutineScope, router
),
		FuelCashbackFlow.Navigator {

	/**
	 * Params are Unit, so the route never varies.
	 */
	override fun createRoute(params: Unit): Route {
		return MozenRoute.FuelPayment.Cashback.INSTANCE
	}

	/**
	 * Returns a command to run later instead of running it; only CashbackRead is handled, and
	 * error() throws IllegalStateException for any other event.
	 */
	override fun createEventCommand(event: FuelCashbackFlow.Event): () -> Unit {
		return when(event) {
			is FuelCashbackFlow.Event.CashbackRead -> { createFinishCommand(NavigatorResult.Success.unitInstance) }
			else -> error("Unknown event $event")
		}
	}
}
