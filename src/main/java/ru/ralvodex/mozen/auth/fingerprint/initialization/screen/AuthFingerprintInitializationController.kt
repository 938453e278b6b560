/*
 * Wires the fingerprint-initialization screen to its view model and UI classes. Through extra
 * Toothpick bindings, it also provides a Params built from the pin code in the screen key.
 */
package ru.ralvodex.mozen.auth.fingerprint.initialization.screen

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.mozen.auth.fingerprint.initialization.screen.enity.Params
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import toothpick.config.Module

class AuthFingerprintInitializationController : ViewDslController<AuthFingerprintInitializationViewModel>() {
    override val screenName: String = "AuthFingerprintSetup"
    override val viewModelClass = AuthFingerprintInitializationViewModel::class
    override val uiClass = AuthFingerprintInitializationControllerUi::class

    override val additionalBindings: ToothpickModuleBindings = object : ToothpickModuleBindings {
        override fun configure(module: Module) {
            // The screen key must be an AuthFingerprintInitializationKey; otherwise the as cast
            // throws ClassCastException when configure runs.
            module.bind(Params::class.java).toInstance(
                Params(
                    pinCode = (this@AuthFingerprintInitializationController.getScreenKey() as AuthFingerprintInitializationKey).pinCode
                )
            )
        }
    }
}
