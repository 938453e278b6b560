/*
 * Toothpick factory that builds AuthPrivacyPolicyControllerUi from a foreground-activity Context
 * and AuthPrivacyPolicyViewModel, looked up in that order in the scope passed to createInstance.
 * getTargetScope hands back the same scope and every annotation flag is false, so each call makes
 * a new controller.
 */
package ru.ralvodex.mozen.auth.onboarding;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPrivacyPolicyControllerUi__Factory implements Factory<AuthPrivacyPolicyControllerUi> {

  @Override
  public AuthPrivacyPolicyControllerUi createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The qualifier name must match the binding exactly, or this Context is not found.
    Context context = (Context) scope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    AuthPrivacyPolicyViewModel viewModel = (AuthPrivacyPolicyViewModel) scope.getInstance(AuthPrivacyPolicyViewModel.class);
    return new AuthPrivacyPolicyControllerUi(context, viewModel);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
