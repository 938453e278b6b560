/*
 * Empty Toothpick module; AuthPhoneOtpFlow's Companion adds the navigator binding.
 */
package ru.ralvodex.mozen.auth.phone.otp.routing.di;

import toothpick.config.Module;

public final class AuthPhoneOtpFlowModule extends Module {
  public AuthPhoneOtpFlowModule() {
    super();
  }
}
