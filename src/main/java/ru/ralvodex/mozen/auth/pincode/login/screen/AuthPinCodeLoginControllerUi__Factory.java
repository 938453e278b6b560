/*
 * Creates an AuthPinCodeLoginControllerUi from a Toothpick scope. It passes the controller the
 * Context bound under the foreground-activity name and an AuthPinCodeLoginViewModel, both resolved
 * from that same scope.
 */
package ru.ralvodex.mozen.auth.pincode.login.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AuthPinCodeLoginControllerUi__Factory implements Factory<AuthPinCodeLoginControllerUi> {
  @Override
  public AuthPinCodeLoginControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is looked up by this exact qualifier string, so an unnamed Context binding, or
    // one under another name, does not satisfy it.
    android.content.Context context = (android.content.Context) targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    // Requesting the view model here means building a controller also resolves the view model and,
    // through it, all of that view model's own dependencies.
    ru.ralvodex.mozen.auth.pincode.login.screen.AuthPinCodeLoginViewModel authPinCodeLoginViewModel = (ru.ralvodex.mozen.auth.pincode.login.screen.AuthPinCodeLoginViewModel) targetScope.getInstance(AuthPinCodeLoginViewModel.class);
    return new AuthPinCodeLoginControllerUi(context, authPinCodeLoginViewModel);
  }

  @Override
  public toothpick.Scope getTargetScope(Scope scope) {
    // The given scope is used unchanged as the lookup scope.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // All flags are false, so the controller's lifetime is set by its binding, not by annotations
    // on the class.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
