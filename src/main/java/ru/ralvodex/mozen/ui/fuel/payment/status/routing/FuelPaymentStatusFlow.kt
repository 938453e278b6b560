/*
 * Declares the contract of the fuel payment status flow: the events its screen can raise, the
 * order id it starts with, and the routing outcomes it can end with. It also provides a navigator
 * config that binds the Navigator interface to FuelPaymentStatusFlowNavigator as a singleton.
 */
package ru.ralvodex.mozen.ui.fuel.payment.status.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.ui.fuel.payment.status.routing.di.FuelPaymentStatusFlowModule

interface FuelPaymentStatusFlow {
    sealed class Event {
        object CancelRequested : Event()
        object FuelMapRequested : Event()
        object FinishRequested : Event()
    }

    data class Params(val orderId: String)

    interface Navigator : ScreenNavigator<Event, Params, NavigatorResult<Routing>>

    /**
     * The value passed back on success: Nothing for a plain finish, FuelMap when the user asked
     * for the fuel map.
     */
    enum class Routing {
        Nothing, FuelMap
    }

    companion object : NavigatorConfig<Navigator>(
        name = "fuel_payment_status_flow",
        modules = listOf(
            FuelPaymentStatusFlowModule().apply {
                bind(Navigator::class.java).to(FuelPaymentStatusFlowNavigator::class.java).singleton()
            }
        ),
        navigatorClass = Navigator::class.java
    )
}
