/*
 * Toothpick factory for FuelPistolWarningControllerUi. It pulls the Context named
 * ForegroundActivityContext and the FuelPistolWarningViewModel from the given scope and builds a
 * new controller on every call.
 */
package ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.screen;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FuelPistolWarningControllerUi__Factory implements Factory<FuelPistolWarningControllerUi> {
  @Override
  public FuelPistolWarningControllerUi createInstance(Scope scope) {
    Scope currentScope = getTargetScope(scope);
    // The view model lookup may go through FuelPistolWarningViewModel__Factory. If so, a fresh
    // view model is built for this controller unless the scope binds one otherwise.
    return new FuelPistolWarningControllerUi(
        (android.content.Context) currentScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
        (ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.screen.FuelPistolWarningViewModel) currentScope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.screen.FuelPistolWarningViewModel.class));
  }

  /**
   * Identity return: lookups run in the caller's scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False flags mean Toothpick applies no singleton, scope or release handling.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
