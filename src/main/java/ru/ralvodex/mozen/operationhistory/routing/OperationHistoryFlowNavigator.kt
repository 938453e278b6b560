/*
 * Runs navigation for the operation history flow. It builds the history list route from its params
 * and turns each list event into a command that opens a child flow through the router. When a
 * child flow returns a result, the command goes back to the list route. When the flow finishes,
 * stored history is deleted, and leaving the fuel map clears the Benzuber balance selection kept
 * in the flow's Toothpick scope.
 */
package ru.ralvodex.mozen.operationhistory.routing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.operationhistory.routing.OperationHistoryFlow.Event
import ru.ralvodex.mozen.operationhistory.routing.OperationHistoryFlow.Params
import ru.ralvodex.mozen.parkreferral.details.routing.ParkReferralDetailsFlow
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepositoryImpl
import ru.ralvodex.mozen.repository.operationhistory.OperationHistoryRepository
import ru.ralvodex.mozen.topup.routing.ParkTopUpFormFlow
import ru.ralvodex.mozen.ui.fuel.payment.map.routing.FuelMapFlow
import ru.ralvodex.mozen.ui.fuel.payment.map.routing.builderWithFuelSelector
import ru.ralvodex.mozen.ui.fuel.payment.status.routing.FuelPaymentStatusFlow
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow
import toothpick.Scope
import toothpick.Toothpick

/**
 * The router passed in is used both to open child flows and to return to this flow's list route.
 */
class OperationHistoryFlowNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  private val router: Router<Route, in RouteContext>,
  private val repository: OperationHistoryRepository
) : BaseScreenNavigator<Event, Params, Unit>(scope, coroutineScope, router), OperationHistoryFlow.Navigator {

  /**
   * Deletes all operation history held by the repository before the flow finishes, so the stored
   * history does not outlive the flow.
   */
  override fun onPreFinish(result: Unit?) {
    // blocks until the repository call completes
    runBlocking {
      repository.deleteAll()
    }
  }

  override fun createRoute(params: Params): Route {
    // The list route carries the balance id and type from params.scrollTo and the isRoot flag from
    // params.
    return MozenRoute.OperationHistoryRoute.List(
      balanceId = params.scrollTo.balanceId,
      balanceType = params.scrollTo.balanceType,
      isRoot = params.isRoot
    )
  }

  /**
   * Each branch only builds a command; nothing is navigated until the returned lambda is invoked.
   */
  override fun createEventCommand(event: Event): () -> Unit = when (event) {
    is Event.TopupRequested -> {
      createParamsStep(ParkTopUpFormFlow, name, coroutineScope)
        .withParams(ParkTopUpFormFlow.Params(event.balanceId))
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult {
          // resolveRoute() gives this flow's list route, so backTo drops the child flow's screens
          // and shows the history list again.
          router.backTo(resolveRoute())
        }.build()
    }
    is Event.GasTopUpRequested ->
      createParamsStep(FuelTopUpFlow, name, coroutineScope)
        .withParams(FuelTopUpFlow.Params.GPN)
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult { router.backTo(resolveRoute()) }
        .build()

    is Event.WithdrawalRequested -> {
      createParamsStep(WithdrawalFlow, name, coroutineScope)
        .withParams(WithdrawalFlow.Params(event.balanceId))
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult { router.backTo(resolveRoute()) }
        .build()
    }

    is Event.ParkReferralDetailsRequested -> {
      createParamsStep(ParkReferralDetailsFlow, name, coroutineScope)
        .withParams(ParkReferralDetailsFlow.Params(event.parkReferralId))
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult { router.backTo(resolveRoute()) }
        .build()
    }

    is Event.BenzuberFuelMapRequested -> createShowFuelMapCommand(event.orderId, isFromTopUp = false)

    is Event.BenzuberTopUpBalanceSelectorRequested -> {
      createParamsStep(FuelTopUpFlow, name, coroutineScope)
        .withParams(FuelTopUpFlow.Params.Benzuber(false))
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult { result ->
          when (result) {
            // A selected Benzuber balance goes on to the fuel map, which replaces the top-up
            // flow; every other result returns to the history list.
            FuelTopUpFlow.Result.BenzuberBalanceSelected -> createShowFuelMapCommand(orderId = null, isFromTopUp = true)
            else -> router.backTo(resolveRoute())
          }
        }.build()
    }
    is Event.GasPaymentRequested -> createShowFuelMapCommand(event.orderId, false)
  }

  /**
   * The choice of child flow depends only on orderId. For example, GasPaymentRequested with a
   * non-null orderId opens the payment status flow for that order, while BenzuberFuelMapRequested
   * with a null orderId opens the fuel map with isFromTopUp set to false.
   */
  private fun createShowFuelMapCommand(orderId: String?, isFromTopUp: Boolean): () -> Unit {
    return if (orderId != null) {
      createParamsStep(FuelPaymentStatusFlow, name, coroutineScope)
        .withParams(FuelPaymentStatusFlow.Params(orderId))
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult { router.backTo(resolveRoute()) }
        .build()
    } else {
      // The map builder is given isFromTopUp so the map can tell whether it was entered from the
      // top-up selector.
      FuelMapFlow.builderWithFuelSelector(name, coroutineScope, isFromTopUp)
        .onResult {
          // The scope is opened by this navigator's name; the !! throws if openScope returns null.
          val flowScope = Toothpick.openScope(name)!!
          // The cast to the implementation class reaches its mutable balanceIdState and throws
          // ClassCastException if a different BenzuberRepository is bound.
          val benzuberRepo = flowScope.getInstance(BenzuberRepository::class.java, null) as BenzuberRepositoryImpl
          // Setting balanceIdState to null clears the chosen balance before the flow returns to
          // the history list.
          benzuberRepo.balanceIdState.value = null
          router.backTo(resolveRoute())
        }.build()
    }
  }
}
