/*
 * Binds the cashback screen's view model and UI classes to the base controller and reports
 * FuelPaymentCashback as its screen name.
 */
package ru.ralvodex.mozen.ui.fuel.payment.cashback.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class FuelCashbackController : ViewDslController<FuelCashbackViewModel>() {
    override val viewModelClass = FuelCashbackViewModel::class

    override val uiClass = FuelCashbackControllerUi::class

    private val screenTag = "FuelPaymentCashback"

    override val screenName: String
        get() = screenTag
}
