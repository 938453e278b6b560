/*
 * Builds the start step of the fuel map flow, optionally showing the fuel selector first. The
 * initial command resolves the repository and router from the parent scope and synchronously
 * checks whether a fuel type is chosen. Depending on the answer it either navigates straight to
 * the map's payment route or opens the selector flow first. The selector's result then decides
 * whether the payment route follows.
 */
@file:JvmName("FuelMapFlowKt")

package ru.ralvodex.mozen.ui.fuel.payment.map.routing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.mozen.ui.fuel.payment.fuelselector.routing.FuelSelectorFlow
import toothpick.Toothpick

/**
 * The animated flag is passed to every navigate call on both paths, so the selector and the
 * payment route animate alike.
 */
fun FuelMapFlow.Companion.builderWithFuelSelector(
    parentScopeName: String,
    parentCoroutineScope: CoroutineScope,
    animated: Boolean
) = createParamsStep(FuelMapFlow, parentScopeName, parentCoroutineScope)
    .withParams(Unit)
    .initialCommand { paymentRoute, paymentCtx ->
        val parentScope = Toothpick.openScope(parentScopeName)
        // Both dependencies come from the scope named by parentScopeName, not from the flow's own
        // scope, so that scope must already hold a FuelPaymentRepository and a Router.
        val fuelPaymentRepository = parentScope.getInstance(FuelPaymentRepository::class.java, null)
        @Suppress("UNCHECKED_CAST")
        val router = parentScope.getInstance(Router::class.java, null) as Router<Route, RouteContext>

        // runBlocking suspends nothing; it holds the calling thread until the repository check
        // returns.
        val isFuelTypeSelected = runBlocking(EmptyCoroutineContext) { fuelPaymentRepository.isFuelTypeSelected() }
        // Without a selected fuel type the fuel selector flow is shown before the payment route
        if (!isFuelTypeSelected) {
            // The selector step reuses the payment context's parent scope name and coroutine
            // scope, so it runs under the same parent as the map flow.
            createParamsStep(
                FuelSelectorFlow.CONFIG,
                paymentCtx.parentScopeName,
                paymentCtx.coroutineScope
            ).withParams(Unit)
                .initialCommand { route, ctx ->
                    router.navigate(route, ctx, animated)
                }
                .onResult {
                    // A successful selection continues to the payment route; any other result
                    // yields a block that finishes the map flow with null instead of navigating.
                    when (it) {
                        is NavigatorResult.Success<*> -> router.navigate(paymentRoute, paymentCtx, animated)
                        else -> {
                            { Toothpick.openScope(paymentCtx.parentScopeName).getInstance(FuelMapFlow.Navigator::class.java).finish(null) }
                        }
                    }
                }
                .build()
        } else {
            // With a fuel type already chosen, the selector is skipped and the payment route opens
            // immediately.
            router.navigate(paymentRoute, paymentCtx, animated)
        }
    }
