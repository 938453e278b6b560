/*
 * Supplies the base view-DSL controller with the UI class, view model class and screen name for
 * the phone OTP screen.
 */
package ru.ralvodex.mozen.auth.phone.otp.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class AuthPhoneOtpController : ViewDslController<AuthPhoneOtpViewModel>() {

  override val uiClass = AuthPhoneOtpControllerUi::class
  override val viewModelClass = AuthPhoneOtpViewModel::class
  override val screenName: String = "AuthOtp"

}
