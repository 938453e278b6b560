/*
 * Sets out the routing contract of the fuel top-up form. The flow starts with a balance id and
 * ends with a NavigatorResult that has no payload. Its navigator reacts to three events sent by
 * the form. The config installs two modules, one binding the navigator and one binding the top-up
 * use case, both as singletons.
 */
package ru.ralvodex.mozen.ui.gas.topup.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.ui.gas.topup.routing.di.FuelTopUpFormFlowModule
import ru.ralvodex.mozen.usecase.fuel.topup.FuelTopUpUseCase
import ru.ralvodex.mozen.usecase.fuel.topup.FuelTopUpUseCaseImpl
import ru.ralvodex.mozen.usecase.fuel.topup.di.FuelTopUpUseCaseModule

interface FuelTopUpFormFlow {

    companion object : NavigatorConfig<Navigator>(
        "fuel_top_up_form_flow",
        listOf(
            FuelTopUpFormFlowModule().apply {
                bind(Navigator::class.java)
                    .to(FuelTopUpFormNavigator::class.java)
                    .singleton()
            },
            FuelTopUpUseCaseModule().apply {
                // The use case is bound inside the flow's own modules next to the navigator, so
                // the form's screens can be given it from this flow.
                bind(FuelTopUpUseCase::class.java)
                    .to(FuelTopUpUseCaseImpl::class.java)
                    .singleton()
            }
        ),
        Navigator::class.java
    )

    data class Params(val balanceId: String)

    sealed class Event {
        // Only formUrl is required; successUrl and failUrl fall back to their defaults when the
        // sender omits them.
        data class AcquiringRequired(
            val formUrl: String,
            val successUrl: String = "https://topup.example/success",
            val failUrl: String = "https://topup.example/fail"
        ) : Event()
        object ResultRequested : Event()
        object FinishRequested : Event()
    }

    interface Navigator : ScreenNavigator<Event, Params, NavigatorResult<Unit>>
}
