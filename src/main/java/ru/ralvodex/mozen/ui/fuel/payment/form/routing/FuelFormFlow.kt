/*
 * Defines the fuel payment form flow: a navigator config named "fuel_form_flow" whose module binds
 * Navigator to a singleton FuelFormFlowNavigator, plus the events the form can raise. The
 * navigator takes no params and reports a NavigatorResult<Unit>.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.ui.fuel.payment.form.routing.di.FuelFormFlowModule

interface FuelFormFlow {
    companion object : NavigatorConfig<Navigator>(
        "fuel_form_flow",
        listOf(
            FuelFormFlowModule().apply {
                bind(Navigator::class.java)
                    .to(FuelFormFlowNavigator::class.java)
                    .singleton()
            }
        ),
        Navigator::class.java
    )

    sealed class Event {
        // The order id is handed on to the payment status flow as its params.
        data class FuelStatusFlowRequested(val orderId: String) : Event()
        object FuelCardTopUpRequested : Event()
    }

    interface Navigator : ScreenNavigator<Event, Unit, NavigatorResult<Unit>>
}
