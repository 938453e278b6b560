/*
 * Maps each main-screen event to a navigation step that opens a child flow through the router,
 * with parameters taken from the event. Most steps return to the main route with
 * backTo(resolveRoute()) once the child flow reports a result. The payment-status and Benzuber
 * top-up flows can instead continue into the fuel map, depending on their result. When the fuel
 * map step finishes, it clears the Benzuber balance selection held in the repository of the
 * Toothpick scope named after this navigator, then goes back to the main route.
 */
package ru.ralvodex.mozen.main.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.operationhistory.routing.OperationHistoryFlow
import ru.ralvodex.mozen.parkreferral.details.routing.ParkReferralDetailsFlow
import ru.ralvodex.mozen.parkreferral.list.routing.ParkReferralListFlow
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepositoryImpl
import ru.ralvodex.mozen.stories.story.routing.StoriesFlow
import ru.ralvodex.mozen.ui.fuel.payment.map.routing.FuelMapFlow
import ru.ralvodex.mozen.ui.fuel.payment.map.routing.builderWithFuelSelector
import ru.ralvodex.mozen.ui.fuel.payment.status.routing.FuelPaymentStatusFlow
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow
import toothpick.Scope
import toothpick.Toothpick

/**
 * Handles MainFlow events on top of BaseScreenNavigator and keeps the router public so the step
 * callbacks can navigate and unwind.
 */
class MainNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    val router: Router<Route, in RouteContext>
) : BaseScreenNavigator<MainFlow.Event, Unit, Unit>(scope, coroutineScope, router), MainFlow.Navigator {

    /**
     * Every branch builds its step with createParamsStep(flow, name, coroutineScope), which ties
     * each child flow to this navigator's name and coroutine scope.
     */
    override fun createEventCommand(event: MainFlow.Event) = when (event) {
        is MainFlow.Event.BalanceDetailsRequested ->
            createParamsStep(OperationHistoryFlow, name, coroutineScope)
                .withParams(OperationHistoryFlow.Params(event.scrollTo, false))
                .initialCommand { route, ctx ->
                    router.navigate(route, ctx)
                }
                .onResult {
                    // Any result from the history flow, whatever its kind, unwinds to the main
                    // route.
                    router.backTo(resolveRoute())
                }
                .build()
        is MainFlow.Event.WithdrawalRequested ->
            createParamsStep(WithdrawalFlow, name, coroutineScope)
                .withParams(WithdrawalFlow.Params(null))
                .initialCommand { route, ctx ->
                    router.navigate(route, ctx)
                }
                .onResult {
                    router.backTo(resolveRoute())
                }
                .build()
        is MainFlow.Event.PaymentRequested ->
            if (event.orderId != null) {
                // A known order id opens that order's payment status first; a null id goes
                // straight to the fuel map.
                createParamsStep(FuelPaymentStatusFlow, name, coroutineScope)
                    .withParams(FuelPaymentStatusFlow.Params(event.orderId))
                    .initialCommand { route, ctx ->
                        router.navigate(route, ctx)
                    }
                    .onResult {
                        // Only a Success whose value equals the FuelMap routing continues to the
                        // map, and every other result returns to the main route.
                        if (it is NavigatorResult.Success<*> && it.value == FuelPaymentStatusFlow.Routing.FuelMap) {
                            // The status screen's map request opens the map with withSingleStory
                            // set to false.
                            createShowFuelMapCommand(false)
                        } else {
                            router.backTo(resolveRoute())
                        }
                    }
                    .build()
            } else {
                createShowFuelMapCommand(false)
            }
        is MainFlow.Event.BenzuberFuelMapRequested -> {
            // Opens the same map as a payment request without an order id.
            createShowFuelMapCommand(false)
        }
        is MainFlow.Event.BenzuberTopUpBalanceSelectorRequested ->
            createParamsStep(FuelTopUpFlow, name, coroutineScope)
                .withParams(FuelTopUpFlow.Params.Benzuber(false))
                .initialCommand { route, ctx ->
                    router.navigate(route, ctx)
                }
                .onResult {
                    // The result is compared with the BenzuberBalanceSelected object, and only
                    // that value opens the map, this time with withSingleStory set to true.
                    when (it) {
                        FuelTopUpFlow.Result.BenzuberBalanceSelected -> createShowFuelMapCommand(true)
                        else -> router.backTo(resolveRoute())
                    }
                }
                .build()
        is MainFlow.Event.StoryRequested ->
            createParamsStep(StoriesFlow, name, coroutineScope)
                .withParams(StoriesFlow.Params(event.storyId))
                .initialCommand { route, ctx ->
                    router.navigate(route, ctx)
                }
                .onResult {
                    router.backTo(resolveRoute())
                }
                .build()
        is MainFlow.Event.ParkReferralRequested ->
            if (event.parkReferralId != null) {
                // A non-null referral id opens that referral's details; a null id opens the list,
                // which takes Unit as its params.
                createParamsStep(ParkReferralDetailsFlow, name, coroutineScope)
                    .withParams(ParkReferralDetailsFlow.Params(event.parkReferralId))
                    .initialCommand { route, ctx ->
                        router.navigate(route, ctx)
                    }
                    .onResult {
                        router.backTo(resolveRoute())
                    }
                    .build()
            } else {
                createParamsStep(ParkReferralListFlow, name, coroutineScope)
                    .withParams(Unit)
                    .initialCommand { route, ctx ->
                        router.navigate(route, ctx)
                    }
                    .onResult {
                        router.backTo(resolveRoute())
                    }
                    .build()
            }
    }

    /**
     * Whatever the params, the main route is always the same INSTANCE.
     */
    override fun createRoute(params: Unit): Route = MozenRoute.Main.INSTANCE

    /**
     * Shared by the payment, Benzuber map and top-up branches, which pass their withSingleStory
     * flag through to builderWithFuelSelector.
     */
    fun createShowFuelMapCommand(withSingleStory: Boolean) =
        FuelMapFlow.builderWithFuelSelector(name, coroutineScope, withSingleStory)
            .onResult {
                // Clear the Benzuber balance state before returning to the main route
                val scope = Toothpick.openScope(name)!!
                (scope.getInstance(BenzuberRepository::class.java, null) as BenzuberRepositoryImpl).balanceIdState.value = null
                // The balance state is reset before the router moves back, so navigation happens
                // only after the selection is cleared.
                router.backTo(resolveRoute())
            }
            .build()
}
