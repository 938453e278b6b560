/*
 * Ties a screen controller to its view model and UI classes and gives it a screen name, with one
 * extra Toothpick binding so Params, built from the controller key's balanceId, can be injected.
 */
package ru.ralvodex.mozen.topup.ui.form

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.controllerKey
import ru.ralvodex.mozen.topup.ui.form.entity.Params
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import toothpick.config.Module
import kotlin.reflect.KClass

class ParkTopUpFormController : ViewDslController<ParkTopUpFormViewModel>() {
    override val viewModelClass: KClass<ParkTopUpFormViewModel> = ParkTopUpFormViewModel::class
    override val uiClass: KClass<ParkTopUpFormControllerUi> = ParkTopUpFormControllerUi::class
    override val screenName: String = "ParkTopUpSumEnter"

    private val moduleBindings = object : ToothpickModuleBindings {
        override fun configure(module: Module) {
            // The cast throws if controllerKey is not a ParkTopUpFormKey, and toInstance binds one
            // Params built when configure runs.
            module.bind(Params::class.java).toInstance(Params((this@ParkTopUpFormController.controllerKey as ParkTopUpFormKey).balanceId))
        }
    }

    /**
     * Each read returns the same bindings object.
     */
    override val additionalBindings: ToothpickModuleBindings?
        get() = moduleBindings
}
