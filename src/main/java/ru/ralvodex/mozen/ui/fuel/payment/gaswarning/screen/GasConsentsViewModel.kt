/*
 * View model for the gas consents screen, with Unit as its state. It exposes the navigator and
 * urlOpener to the UI, records the gas consent through the repository, and sends back presses to
 * the navigator.
 */
package ru.ralvodex.mozen.ui.fuel.payment.gaswarning.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.fuel.payment.gaswarning.routing.GasConsentsFlow

class GasConsentsViewModel(
   coroutineScope: CoroutineScope,
   resourceReader: ResourceReader,
   val navigator: GasConsentsFlow.Navigator,
   val fuelPaymentRepository: FuelPaymentRepository,
   val urlOpener: UrlOpener,
   val analytics: AnalyticsLogger,
) : BaseViewModel<Unit>(coroutineScope, resourceReader, Unit) {

   /**
    * Back only navigates back.
    */
   override fun onBackPressed() {
      navigator.navigateBack()
   }

   fun warningAccepted() {
      // Launched in viewModelScope, so the repository call runs asynchronously. The UI enables its
      // button right away, without waiting for the consent to be saved.
      viewModelScope.launch {
         fuelPaymentRepository.applyGasConsent()
      }
   }
}
