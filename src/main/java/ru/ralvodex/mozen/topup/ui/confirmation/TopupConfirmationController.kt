/*
 * Sets up the top-up confirmation screen by giving the base controller its view model class, UI
 * class and screen name. An extra Toothpick binding supplies a Params instance built from this
 * screen's TopupConfirmationKey.
 */
package ru.ralvodex.mozen.topup.ui.confirmation

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.mozen.ui.core.vm.ViewDslController

import toothpick.config.Module

class TopupConfirmationController : ViewDslController<TopupConfirmationViewModel>() {

    override val viewModelClass = TopupConfirmationViewModel::class
    override val uiClass = TopupConfirmationControllerUi::class
    override val screenName = "MoneyTopupConfirmation"

    override val additionalBindings = object : ToothpickModuleBindings {
        override fun configure(module: Module) {
            // Each field is read from this controller's key, and the nullable card fields pass
            // through unchanged, so a key without a card gives null cardId and cardName.
            module
                .bind(Params::class.java)
                .toInstance(
                    Params(
                        balanceId = screenKey<TopupConfirmationKey>().balanceId,
                        balanceName = screenKey<TopupConfirmationKey>().balanceName,
                        cardId = screenKey<TopupConfirmationKey>().cardId,
                        cardName = screenKey<TopupConfirmationKey>().cardName,
                        amount = screenKey<TopupConfirmationKey>().amount
                    )
                )
        }
    }
}
