/*
 * Routes events from the fuel dispenser selector screen to child flows and decides what happens
 * when each one returns. Each event gets a command built with createParamsStep, which navigates to
 * the child route and registers a result handler. Only a successful fuel form result finishes this
 * flow. For payment constraints, the next flow depends on the selected fuel type, read
 * synchronously from the repository behind the use case.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.routing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepositoryImpl
import ru.ralvodex.mozen.ui.fuel.payment.form.routing.FuelFormFlow
import ru.ralvodex.mozen.ui.fuel.payment.gaswarning.routing.GasConsentsFlow
import ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.routing.FuelPistolWarningFlow
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCaseImpl
import toothpick.Scope

/**
 * Navigator for the dispenser selector flow. Each event starts a child flow, and every outcome
 * that does not finish this flow goes back to this screen.
 */
class FuelDispenserSelectorFlowNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    router: Router<Route, in RouteContext>,
    private val useCase: FuelPaymentUseCase
) : BaseScreenNavigator<FuelDispenserSelectorFlow.Event, Unit, NavigatorResult<Unit>>(scope, coroutineScope, router), FuelDispenserSelectorFlow.Navigator {

    /**
     * Same router given to the base class, kept privately so the step lambdas navigate forward and
     * back through it.
     */
    private val stepChain: Router<Route, in RouteContext> = router

    /**
     * Params are Unit, so this screen always opens the same route.
     */
    override fun createRoute(params: Unit): Route = MozenRoute.FuelPayment.DispenserForm.INSTANCE

    /**
     * Events not matched below raise IllegalStateException when their command is built.
     */
    override fun createEventCommand(event: FuelDispenserSelectorFlow.Event): () -> Unit = when (event) {
        is FuelDispenserSelectorFlow.Event.FuelDispenserSelected -> createParamsStep(FuelFormFlow, name, coroutineScope).withParams(Unit)
            .initialCommand { route, ctx -> stepChain.navigate(route, ctx) }
            .onResult { result -> if(result is NavigatorResult.Success<*>) createFinishCommand(result) else stepChain.backTo(resolveRoute()) }
            .build()
        is FuelDispenserSelectorFlow.Event.FuelCardTopUpRequested -> createParamsStep(FuelTopUpFlow, name, coroutineScope).withParams(FuelTopUpFlow.Params.GPN)
            .initialCommand { route, ctx -> stepChain.navigate(route, ctx) }
            .onResult { stepChain.backTo(resolveRoute()) }
            .build()
        is FuelDispenserSelectorFlow.Event.PaymentConstraintsRequested -> {
            // Blocks the calling thread until the first emission arrives, so the next flow is
            // known before the command is returned.
            val selectedFuelType = runBlocking {
                // Casts the use case and its repository to their concrete classes; other
                // implementations make the cast throw ClassCastException.
                val repo = (useCase as FuelPaymentUseCaseImpl).fuelPaymentRepository as FuelPaymentRepositoryImpl
                // A null selection fails here instead of falling back to a default flow.
                repo.observeSelectedFuelType().first() ?: error("wtf fuel type is not selected")
            }
            // Supported fuel ids go to the gas consents flow; any other id goes to the pistol
            // warning flow.
            val nextFlowConfig = if (FuelType.isSupported(selectedFuelType.id)) {
                GasConsentsFlow.CONFIG
            } else {
                FuelPistolWarningFlow.config
            }
            // Whichever flow is picked, any result it returns sends navigation back to this
            // screen.
            createParamsStep(nextFlowConfig, name, coroutineScope).withParams(Unit)
                .initialCommand { route, ctx -> stepChain.navigate(route, ctx) }
                .onResult { stepChain.backTo(resolveRoute()) }
                .build()
        }
        else -> error("Unknown event $event")
    }
}
