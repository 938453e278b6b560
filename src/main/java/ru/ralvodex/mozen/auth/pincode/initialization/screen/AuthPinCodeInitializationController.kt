/*
 * Ties the PIN setup screen's UI class and view model class together under the screen name
 * AuthPinSetup.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class AuthPinCodeInitializationController : ViewDslController<AuthPinCodeInitializationViewModel>() {
  override val uiClass = AuthPinCodeInitializationControllerUi::class
  override val viewModelClass = AuthPinCodeInitializationViewModel::class
  override val screenName = "AuthPinSetup"
}
