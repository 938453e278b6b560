/*
 * Ties the top-up balance selector screen to GasTopUpViewModel and its UI class, and reports it
 * under the screen name FuelTopUpBalanceSelector.
 */
package ru.ralvodex.mozen.ui.gas.topup.balanceselector

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class GasTopUpBalanceSelectorController : ViewDslController<GasTopUpViewModel>() {
    override val viewModelClass = GasTopUpViewModel::class

    override val uiClass = GasTopUpBalanceSelectorControllerUi::class

    override val screenName = "FuelTopUpBalanceSelector"
}
