/*
 * Sets out the routing contract of the fuel top-up flow. A navigator config installs the flow's
 * own DI module, and Params chooses how the flow starts. Screens send Events to the navigator, and
 * the flow ends with one of the Result values.
 */
package ru.ralvodex.mozen.ui.gas.topup.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.ui.gas.topup.routing.di.GasTopUpFlowModule

interface FuelTopUpFlow {

    companion object : NavigatorConfig<FuelTopUpFlow.Navigator>(
        "fuel_top_up_flow",
        listOf(
            GasTopUpFlowModule().apply {
                /**
                 * Binds Navigator to GasTopUpFlowNavigator as a singleton, so every injection
                 * within this module's scope gets the same navigator.
                 */
                bind(FuelTopUpFlow.Navigator::class.java)
                    .to(GasTopUpFlowNavigator::class.java)
                    .singleton()
            }
        ),
        FuelTopUpFlow.Navigator::class.java
    )

    /**
     * Three start modes: Benzuber carries whether to show as a popup, while the other two carry no
     * data.
     */
    sealed class Params {
        data class Benzuber(val asPopup: Boolean) : Params()
        object BenzuberAvailableLimits : Params()
        object GPN : Params()
    }

    enum class Result {
        Dismissed,
        BenzuberBalanceSelected
    }

    sealed class Event {
        data class FormRequested(val balanceId: String) : Event()
        object ParkContactRequested : Event()
        object BenzuberBalanceSelected : Event()
    }

    interface Navigator : ScreenNavigator<Event, Params, Result>
}
