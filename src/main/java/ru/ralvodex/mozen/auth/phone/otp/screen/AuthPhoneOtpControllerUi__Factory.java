/*
 * Builds an AuthPhoneOtpControllerUi for Toothpick from two dependencies in the requesting scope.
 * The foreground activity Context is found under a named qualifier, and the AuthPhoneOtpViewModel
 * is found by class. Unlike the phone input controller, it takes no URL opener. With every
 * annotation flag false, each request creates a new controller.
 */
package ru.ralvodex.mozen.auth.phone.otp.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class AuthPhoneOtpControllerUi__Factory implements Factory<AuthPhoneOtpControllerUi> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthPhoneOtpControllerUi createInstance(Scope scope) {
    Scope targetScope = (Scope) getTargetScope(scope);
    // If the qualifier name is wrong or missing, no matching Context binding is found and the
    // controller cannot be built.
    Context activity = (Context) targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    AuthPhoneOtpViewModel model = (AuthPhoneOtpViewModel) targetScope.getInstance(ru.ralvodex.mozen.auth.phone.otp.screen.AuthPhoneOtpViewModel.class);
    AuthPhoneOtpControllerUi component = new AuthPhoneOtpControllerUi(activity, model);
    return (AuthPhoneOtpControllerUi) component;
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
