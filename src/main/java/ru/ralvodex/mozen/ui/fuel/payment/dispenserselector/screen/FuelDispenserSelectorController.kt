/*
 * Supplies the ViewDslController base with the fuel dispenser selector's view model class, UI
 * class and screen name, which are fixed for every instance.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen

import kotlin.reflect.KClass
import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class FuelDispenserSelectorController : ViewDslController<FuelDispenserSelectorViewModel>() {
    override val viewModelClass: KClass<FuelDispenserSelectorViewModel> = FuelDispenserSelectorViewModel::class
    override val uiClass: KClass<FuelDispenserSelectorControllerUi> = FuelDispenserSelectorControllerUi::class
    override val screenName: String = "FuelPaymentTrkSelector"
}
