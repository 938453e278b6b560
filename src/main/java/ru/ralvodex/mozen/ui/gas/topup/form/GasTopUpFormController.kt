/*
 * Wires the gas top-up form screen by pairing GasTopUpFormViewModel with its UI class and adding a
 * Toothpick binding, so injected code receives Params for the chosen balance.
 */
package ru.ralvodex.mozen.ui.gas.topup.form

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.key
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import ru.ralvodex.mozen.ui.gas.topup.form.entity.Params
import toothpick.config.Module

class GasTopUpFormController : ViewDslController<GasTopUpFormViewModel>() {
    override val viewModelClass = GasTopUpFormViewModel::class
    override val uiClass = GasTopUpFormControllerUi::class
    override val additionalBindings: ToothpickModuleBindings = object : ToothpickModuleBindings {
        override fun configure(module: Module) {
            // Copies balanceId from this controller's GasTopUpFormKey into
            // Params.selectedBalanceId, bound as one fixed instance.
            module.bind(Params::class.java).toInstance(Params(key<GasTopUpFormKey>().balanceId))
        }
    }
    override val screenName: String = "FuelTopUpSumEnter"
}
