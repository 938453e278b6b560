/*
 * Binds the fuel selector screen to its UI and view model classes, and gives it the screen name
 * passed to the base controller.
 */
package ru.ralvodex.mozen.ui.fuel.payment.fuelselector.screen

import kotlin.reflect.KClass
import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class FuelSelectorController :
  ViewDslController<FuelSelectorViewModel>() {
  override val uiClass: KClass<FuelSelectorControllerUi> =
    FuelSelectorControllerUi::class
  override val viewModelClass: KClass<FuelSelectorViewModel> =
    FuelSelectorViewModel::class
  override val screenName: String = "FuelPaymentProductSelector"
}
