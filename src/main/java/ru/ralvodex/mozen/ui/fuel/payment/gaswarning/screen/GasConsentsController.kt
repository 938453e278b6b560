/*
 * Binds GasConsentsViewModel to its view-DSL UI class and reports the screen under a fixed name.
 */
package ru.ralvodex.mozen.ui.fuel.payment.gaswarning.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class GasConsentsController :
   ViewDslController<GasConsentsViewModel>() {

   override val viewModelClass = GasConsentsViewModel::class
   override val uiClass = GasConsentsControllerUi::class
   override val screenName: String = "FuelPaymentPropaneWarning"
}
