/*
 * Ties the fuel payment form screen to its view model and UI, tracked under the name
 * "FuelPaymentSumEnter".
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class FuelPaymentFormController
  :  ViewDslController<FuelPaymentFormViewModel>() {
  override val viewModelClass = FuelPaymentFormViewModel::class
  override val uiClass = FuelPaymentFormControllerUi::class
  override val screenName: String = "FuelPaymentSumEnter"
}
