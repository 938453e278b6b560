/*
 * Binds the PIN-code login view model to its UI class and reports the screen under the name
 * AuthPinEnter.
 */
package ru.ralvodex.mozen.auth.pincode.login.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

internal class AuthPinCodeLoginController :
  ViewDslController<AuthPinCodeLoginViewModel>() {

  override val viewModelClass = AuthPinCodeLoginViewModel::class
  override val uiClass = AuthPinCodeLoginControllerUi::class

  override val screenName = "AuthPinEnter"
}
