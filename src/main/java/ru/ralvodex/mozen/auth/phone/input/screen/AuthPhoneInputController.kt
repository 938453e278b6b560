/*
 * Wires the phone-number entry screen for the ViewDslController base: it names the view model and
 * UI classes, reports the screen name "AuthPhoneNumber" and sets hidesKeyboard to false.
 */
package ru.ralvodex.mozen.auth.phone.input.screen

import kotlin.reflect.KClass

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

import splitties.views.dsl.core.Ui

class AuthPhoneInputController : ViewDslController<AuthPhoneInputViewModel>() {

    override val viewModelClass: KClass<AuthPhoneInputViewModel> =
        AuthPhoneInputViewModel::class

    override val uiClass: KClass<out Ui> =
        AuthPhoneInputControllerUi::class

    private val screenTag: String = "AuthPhoneNumber"
    override val screenName: String
        get() = screenTag

    override val hidesKeyboard: Boolean = false
}
