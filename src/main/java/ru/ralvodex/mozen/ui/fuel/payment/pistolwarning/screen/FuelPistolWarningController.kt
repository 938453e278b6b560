/*
 * Tells the base view-DSL controller which view model and UI classes build this screen, and what
 * the screen is named.
 */
package ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class FuelPistolWarningController : ViewDslController<FuelPistolWarningViewModel>() {

    override val viewModelClass = FuelPistolWarningViewModel::class

    override val uiClass = FuelPistolWarningControllerUi::class

    override val screenName: String = "FuelPaymentFuelWarning"
}
