@file:JvmName("FuelMapFlowKt")

package ru.ralvodex.mozen.ui.fuel.payment.map.routing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.mozen.ui.fuel.payment.fuelselector.routing.FuelSelectorFlow
import toothpick.Toothpick

fun FuelMapFlow.Companion.builderWithFuelSelector(
    parentScopeName: String,
    parentCoroutineScope: CoroutineScope,
    animated: Boolean
) = createParamsStep(FuelMapFlow, parentScopeName, parentCoroutineScope)
    .fakeInitialRouteCommand(Unit)
    .initialCommand { paymentRoute, paymentCtx ->
        val parentScope = Toothpick.openScope(parentScopeName)
        // Both dependencies come from the parent scope, which must already be open and bind them.
        val fuelPaymentRepository = parentScope.getInstance(FuelPaymentRepository::class.java, null)
        val router = parentScope.getInstance(Router::class.java, null)

        // runBlocking blocks the calling thread until the repository answers, because the choice
        // of first route is needed before this command returns.
        val isFuelTypeSelected = runBlocking(EmptyCoroutineContext) { fuelPaymentRepository.isFuelTypeSelected() }
        // Without a selected fuel type the fuel selector flow is shown before the payment route
        if (!isFuelTypeSelected) {
            // The selector flow runs in the payment context's scope, so its lifetime is tied to
            // the payment flow rather than the parent.
            createParamsStep(
                FuelSelectorFlow,
                paymentCtx.scopeName,
                paymentCtx.coroutineScope
            ).fakeInitialRouteCommand(Unit)
                .initialCommand { route, ctx ->
                    router.navigateTo(route, ctx, animated)
                }
                .buildStep {
                    // A successful selection continues to the payment route; any other result
                    // yields a block that calls finish(null) instead of navigating.
                    when (it) {
                        is NavigatorResult.Success -> router.navigateTo(paymentRoute, paymentCtx, animated)
                        else -> {
                            { finish(null) }
                        }
                    }
                }
                .build()
        } else {
            router.navigateTo(paymentRoute, paymentCtx, animated)
        }
    }
