/*
 * Holds one fuel station's display data as screen state and runs the actions on it. The state
 * starts empty, and the init block fills it from the repository lookup by the id in Params.
 * openNavigator hands the station's coordinates to a map app and copies them to the clipboard if
 * that fails. openPaymentForm stores the id as selected, then signals the flow navigator.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.repository.fuel.common.FuelRepository
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelStationUM
import ru.ralvodex.mozen.ui.fuel.payment.common.mapper.mapStation
import ru.ralvodex.mozen.ui.fuel.payment.stationdetails.routing.FuelStationDetailsFlow
import ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen.entity.Params
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase
import ru.ralvodex.mozen.util.AndroidUrlOpener

import timber.log.Timber

class FuelStationDetailsViewModel(coroutineScope: CoroutineScope,
                                  private val params: Params,
                                  private val navigator: FuelStationDetailsFlow.Navigator,
                                  private val resourceReader: ResourceReader,
                                  private val urlOpener: UrlOpener,
                                  fuelRepository: FuelRepository,
                                  private val useCase: FuelPaymentUseCase
) : BaseViewModel<FuelStationDetailsViewModel.State>(
  coroutineScope,
  resourceReader,
  FuelStationDetailsViewModel.State(null)
) {

  init {
    val stationId = params.fuelStationId
    // The lambda builds a fresh State from each station found for this id, mapped for display.
    setOnEach(fuelRepository.findFuelStationById(stationId)) { station ->
      State(station.mapStation(resourceReader))
    }
  }

  override fun onBackPressed() {
    navigator.navigateBack()
  }

  fun openNavigator() {
    withState { state ->
      val station = state.fuelStationDetails ?: return@withState
      // Requires the injected UrlOpener to be an AndroidUrlOpener; the cast sits outside the try,
      // so a mismatch is not caught below.
      val navigatorContext = (urlOpener as AndroidUrlOpener).context
      // For latitude 55.7 and longitude 37.6 this gives "55.7,37.6", used both in the geo URI and
      // as the clipboard text.
      val coordinates = "${station.latitude},${station.longitude}"
      val gmmIntentUri = Uri.parse("geo:$coordinates?q=" + station.stationName)
      // The new-task flag lets the activity start from a context that is not an Activity.
      val navigatorIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
           .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      try {
        navigatorContext.startActivity(navigatorIntent)
      } catch (error: Throwable) {
        // Any failure to start, such as no app handling geo URIs, falls back to the clipboard
        // copy.
        Timber.e(error)
        // copy coordinates to clipboard and show a toast
        val clipboard = navigatorContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(coordinates, coordinates))
        Toast.makeText(navigatorContext, R.string.open_navigator_address_copied, Toast.LENGTH_SHORT).show()
      }
    }
  }

  fun openPaymentForm() {
    // The station is selected by the id from params, so it works even before the station details
    // have loaded.
    viewModelScope.launch {
      // This suspend call finishes before the event is sent, so the selection is stored before the
      // flow navigator reacts.
      useCase.updateSelectedFuelStationId(params.fuelStationId)
      navigator.handleEvent(FuelStationDetailsFlow.Event.FuelStationSelected)
    }
  }

  data class State(
    val fuelStationDetails: FuelStationUM?
  )
}
