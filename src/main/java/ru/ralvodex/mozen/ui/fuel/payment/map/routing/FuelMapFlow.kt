/*
 * Declares the navigation setup for the fuel map flow. Its companion is a NavigatorConfig named
 * "fuel_map_flow" that supplies two dependency modules. One binds Navigator to
 * FuelMapFlowNavigator and the other binds FuelPaymentUseCase to its implementation, both as
 * singletons. Event lists the requests the flow's Navigator accepts, and that Navigator takes Unit
 * params and returns a Unit NavigatorResult.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.routing

import android.view.View
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.ui.fuel.payment.map.routing.di.FuelMapFlowModule
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCaseImpl
import ru.ralvodex.mozen.usecase.fuel.payment.di.FuelPaymentUseCaseModule

interface FuelMapFlow {

    companion object : NavigatorConfig<Navigator>(
        "fuel_map_flow",
        listOf(
            FuelMapFlowModule().apply {
                bind(Navigator::class.java)
                    .to(FuelMapFlowNavigator::class.java)
                    .singleton()
            },
            FuelPaymentUseCaseModule().apply {
                bind(FuelPaymentUseCase::class.java)
                    .to(FuelPaymentUseCaseImpl::class.java)
                    .singleton()
            }
        ),
        Navigator::class.java
    ) {
        // Generated once, when the companion is initialized, so every reader in the process shares
        // one id that does not clash with resource-declared ids.
        val viewId: Int = View.generateViewId()
    }

    sealed class Event {
        /**
         * Carries a set, so repeated station ids collapse into one entry and one request can cover
         * several stations.
         */
        data class FuelStationDetailsRequested(val fuelStationIds: Set<String>) : Event()
        object FuelTypeSelectorRequested : Event()
        object BenzuberCardTopUpRequested : Event()
        object GPNCardTopUpRequested : Event()
        object BenzuberAvailableLimitsRequested : Event()
    }

    interface Navigator : ScreenNavigator<Event, Unit, NavigatorResult<Unit>>
}
