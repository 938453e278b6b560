/*
 * Controller for the fuel top-up balance selector screen. It names its view model and UI classes
 * and a screen name. It also adds a Toothpick binding that passes the screen key's asPopup flag to
 * the screen as Params.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector

import kotlin.reflect.KClass

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.entity.Params
import toothpick.config.Module

class BenzuberTopUpBalanceSelectorController :
    ViewDslController<BenzuberTopUpViewModel>() {

    override val viewModelClass: KClass<BenzuberTopUpViewModel> = BenzuberTopUpViewModel::class

    override val uiClass: KClass<BenzuberTopUpBalanceSelectorControllerUi> =
        BenzuberTopUpBalanceSelectorControllerUi::class

    override val screenName: String = "FuelTopUpBalanceSelector"

    override val additionalBindings: ToothpickModuleBindings = object : ToothpickModuleBindings {
        override fun configure(module: Module) {
            // The screen key is cast to BenzuberTopUpBalanceSelectorKey, so this controller must
            // be opened through that key; any other key type throws ClassCastException when the
            // module is configured.
            module.bind(Params::class.java).toInstance(
                Params((this@BenzuberTopUpBalanceSelectorController.screenKey() as BenzuberTopUpBalanceSelectorKey).asPopup)
            )
        }
    }
}
