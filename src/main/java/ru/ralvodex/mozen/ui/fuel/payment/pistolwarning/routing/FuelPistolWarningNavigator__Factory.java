/*
 * Toothpick factory that builds a FuelPistolWarningNavigator from three scope lookups: the scope
 * itself, a coroutine scope and a Router. It has no Context dependency. Each createInstance call
 * builds a new navigator. Reuse comes only from the singleton binding declared in
 * FuelPistolWarningFlow.
 */
package ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.routing;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FuelPistolWarningNavigator__Factory implements Factory<FuelPistolWarningNavigator> {
  @Override
  public FuelPistolWarningNavigator createInstance(Scope scope) {
    Scope currentScope = getTargetScope(scope);
    // Arguments must stay in constructor order.
    return new FuelPistolWarningNavigator(
        (toothpick.Scope) currentScope.getInstance(toothpick.Scope.class),
        (kotlinx.coroutines.CoroutineScope) currentScope.getInstance(kotlinx.coroutines.CoroutineScope.class),
        (ru.ralvodex.base.ui.mvi.core.routing.Router) currentScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router.class));
  }

  /**
   * The incoming scope is used as is for all lookups.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags return false; caching is left to the module binding.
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
