/*
 * Toothpick factory that creates AuthOnboardingControllerUi from the foreground-activity Context
 * and AuthOnboardingViewModel, both looked up in the scope passed in, since getTargetScope returns
 * it unchanged. Each call builds a fresh controller, and all annotation flags are false.
 */
package ru.ralvodex.mozen.auth.onboarding;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthOnboardingControllerUi__Factory implements Factory<AuthOnboardingControllerUi> {

  @Override
  public AuthOnboardingControllerUi createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Only the Context bound under this exact qualifier name is accepted.
    Context context = (Context) scope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    AuthOnboardingViewModel viewModel = (AuthOnboardingViewModel) scope.getInstance(AuthOnboardingViewModel.class);
    return new AuthOnboardingControllerUi(context, viewModel);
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
