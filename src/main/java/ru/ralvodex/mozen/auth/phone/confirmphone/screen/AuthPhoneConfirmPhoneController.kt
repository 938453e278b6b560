/*
 * Sets up the phone-confirmation screen. It reports the screen as "AuthConfirmPhoneNumber" and
 * pairs AuthPhoneConfirmPhoneControllerUi with AuthPhoneConfirmPhoneViewModel through
 * ViewDslController.
 */
package ru.ralvodex.mozen.auth.phone.confirmphone.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class AuthPhoneConfirmPhoneController : ViewDslController<AuthPhoneConfirmPhoneViewModel>() {

  override val screenName: String = "AuthConfirmPhoneNumber"

  override val uiClass = AuthPhoneConfirmPhoneControllerUi::class

  override val viewModelClass = AuthPhoneConfirmPhoneViewModel::class
}
