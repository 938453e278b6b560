/*
 * Sets up the withdrawal form screen by naming its view model, UI class and screen name, and binds
 * Params built from the screen key.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import ru.ralvodex.mozen.ui.withdrawal.form.entity.Params

import toothpick.config.Module

class WithdrawalFormController: ViewDslController<WithdrawalFormViewModel>() {
    override val viewModelClass = WithdrawalFormViewModel::class
    override val uiClass = WithdrawalFormControllerUi::class
    override val screenName = "MoneyWithdrawSumSelector"


    override val additionalBindings: ToothpickModuleBindings = object : ToothpickModuleBindings {
        override fun configure(module: Module) {
            // Params is bound as one fixed instance, built from the key's balanceId and
            // refreshBalance; the casts require the screen key to be a WithdrawalFormKey.
            module.bind(Params::class.java).toInstance(
                Params(
                    (getScreenKey() as WithdrawalFormKey).balanceId,
                    (getScreenKey() as WithdrawalFormKey).refreshBalance
                )
            )
        }
    }
}
