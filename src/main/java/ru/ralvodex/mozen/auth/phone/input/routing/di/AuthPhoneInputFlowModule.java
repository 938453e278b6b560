package ru.ralvodex.mozen.auth.phone.input.routing.di;

import toothpick.config.Module;

/**
 * Empty module; bindings are added by the flow's config at class initialization, so this type only
 * gives the flow its own module instance.
 */
public final class AuthPhoneInputFlowModule extends Module {
  public AuthPhoneInputFlowModule() {
    super();
  }
}
