/*
 * Empty Toothpick module for the PIN code initialization flow; it declares no bindings itself.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.routing.di;

import toothpick.config.Module;

public final class AuthPinCodeInitializationFlowModule extends Module {
  public AuthPinCodeInitializationFlowModule() {
    super();
  }
}
