/*
 * Builds an AuthPinCodeInitializationControllerUi for Toothpick from two dependencies. The
 * foreground activity Context is resolved under a named qualifier, and the
 * AuthPinCodeInitializationViewModel is resolved by class. Both come from the requesting scope,
 * because getTargetScope returns it unchanged. No singleton, scope or releasable flag is set, so
 * each lookup yields a new controller.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class AuthPinCodeInitializationControllerUi__Factory implements Factory<AuthPinCodeInitializationControllerUi> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthPinCodeInitializationControllerUi createInstance(Scope scope) {
    Scope targetScope = (Scope) getTargetScope(scope);
    // The qualifier is matched as a plain string. Renaming or moving the ForegroundActivityContext
    // annotation breaks this lookup unless the string changes too.
    Context activity = (Context) targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    AuthPinCodeInitializationViewModel model = (AuthPinCodeInitializationViewModel) targetScope.getInstance(ru.ralvodex.mozen.auth.pincode.initialization.screen.AuthPinCodeInitializationViewModel.class);
    AuthPinCodeInitializationControllerUi component = new AuthPinCodeInitializationControllerUi(activity, model);
    return (AuthPinCodeInitializationControllerUi) component;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
