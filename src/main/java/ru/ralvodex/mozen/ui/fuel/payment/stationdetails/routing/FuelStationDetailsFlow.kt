/*
 * Defines the station details navigation flow: a navigator that takes Params with a station id,
 * handles Event values and returns NavigatorResult<Unit>, registered under a fixed key.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationdetails.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.ui.fuel.payment.stationdetails.routing.di.FuelStationDetailsFlowModule

interface FuelStationDetailsFlow {

  interface Navigator: ScreenNavigator<Event, Params, NavigatorResult<Unit>>

  data class Params(val fuelStationId: String)

  sealed class Event {
    object FuelStationSelected : Event()
  }


  companion object : NavigatorConfig<Navigator>(
    "fuel_station_details_flow",
    listOf(
      FuelStationDetailsFlowModule().apply {
        /**
         * Within the scope where this module is installed, Navigator requests all resolve to one
         * FuelStationDetailsFlowNavigator instance.
         */
        bind(Navigator::class.java)
          .to(FuelStationDetailsFlowNavigator::class.java)
          .singleton()
      }
    ),
    Navigator::class.java
  )
}
