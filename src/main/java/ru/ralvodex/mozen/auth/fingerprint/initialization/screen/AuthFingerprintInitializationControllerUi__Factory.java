/*
 * Toothpick factory that builds the fingerprint-initialization controller UI from a
 * foreground-activity Context and its view model, both resolved in the requesting scope. Lookups
 * follow the constructor order, Context first, and if either type cannot be resolved, creation
 * stops there.
 */
package ru.ralvodex.mozen.auth.fingerprint.initialization.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthFingerprintInitializationControllerUi__Factory implements Factory<AuthFingerprintInitializationControllerUi> {

  @Override
  public AuthFingerprintInitializationControllerUi createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The name selects the foreground-activity Context rather than the application Context used by
    // the analytics provider factory.
    Context context = (Context) scope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    AuthFingerprintInitializationViewModel viewModel = (AuthFingerprintInitializationViewModel) scope.getInstance(AuthFingerprintInitializationViewModel.class);
    return new AuthFingerprintInitializationControllerUi(context, viewModel);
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
