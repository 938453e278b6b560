/*
 * Holds the selector screen's state. It observes the use case's station list, keeps only the
 * stations whose ids were passed in, maps them to UI models, and sends a chosen station's id back
 * to the use case. Back presses go to the flow navigator.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelStationUM
import ru.ralvodex.mozen.ui.fuel.payment.common.mapper.mapStations
import ru.ralvodex.mozen.ui.fuel.payment.stationselector.routing.FuelStationSelectorFlow
import ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen.entity.Params
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase

class FuelStationSelectorViewModel @Inject constructor(
  coroutineScope: CoroutineScope,
  private val params: Params,
  val navigator: FuelStationSelectorFlow.Navigator,
  private val resourceReader: ResourceReader,
  private val useCase: FuelPaymentUseCase
) : BaseViewModel<FuelStationSelectorViewModel.State>(
  coroutineScope,
  resourceReader,
  State(emptyList())
) {

  init {
    // Only the stations passed to this screen are shown
    useCase.fuelStations
      .setOnEach { stations ->
        val filteredStations = stations
          .filter { it.id in params.stationsToSelectIds }

        // Stations keep the use case's order, and an id with no matching station is simply absent
        // from the list.
        State(filteredStations.mapStations(resourceReader = resourceReader))
      }
  }

  override fun onBackPressed() {
    navigator.navigateBack()
  }

  /**
   * The selection is written to the use case in a coroutine, and the screen is not closed or
   * navigated here.
   */
  fun selectFuelStation(station: FuelStationUM) {
    viewModelScope.launch {
      useCase.updateSelectedFuelStationId(station.stationId)
    }
  }

  data class State(
    val fuelStations: List<FuelStationUM>
  )
}
