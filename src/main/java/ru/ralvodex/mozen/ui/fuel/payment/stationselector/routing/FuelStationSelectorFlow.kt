/*
 * Declares the station selector flow's contract: its config registers a module in which Navigator
 * resolves to FuelStationSelectorFlowNavigator as a singleton. Callers start the flow with the set
 * of station ids to offer. The screen raises FuelStationDetailsRequested to open one station's
 * details.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationselector.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.ui.fuel.payment.stationselector.routing.di.FuelStationSelectorFlowModule

interface FuelStationSelectorFlow {

  companion object : NavigatorConfig<Navigator>(
    "fuel_station_selector_flow",
    listOf(
      FuelStationSelectorFlowModule().apply {
        bind(Navigator::class.java).to(FuelStationSelectorFlowNavigator::class.java).singleton()
      }
    ),
    Navigator::class.java
  )

  interface Navigator :
    ScreenNavigator<Event, Params, NavigatorResult<Unit>>

  sealed class Event {
    data class FuelStationDetailsRequested(
      val fuelStationId: String
    ) : Event()
  }

  data class Params(
    val stationsToSelectIds: Set<String>
  )
}
