/*
 * Hosts the details screen by naming the view model and UI classes for the base controller. It
 * also adds a binding so that Params, built from the screen key's referral id, can be injected
 * into those classes.
 */
package ru.ralvodex.mozen.parkreferral.details.screen

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.mozen.parkreferral.details.screen.entity.Params
import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class ParkReferralDetailsController : ViewDslController<ParkReferralDetailsViewModel>() {

    override val viewModelClass = ParkReferralDetailsViewModel::class
    override val uiClass = ParkReferralDetailsControllerUi::class
    override val screenName: String = "ParkReferralDetails"

    override val additionalBindings: ToothpickModuleBindings = object : ToothpickModuleBindings {
        override fun configure(module: Module) {
            // Assumes the screen key is a ParkReferralDetailsKey, which holds because that key's
            // createController builds this controller. Any other key type would throw
            // ClassCastException here.
            module.bind(Params::class.java).toInstance(Params((screenKey as ParkReferralDetailsKey).parkReferralId))
        }
    }
}
