/*
 * Creates a FuelFormFlowNavigator from the requesting Toothpick scope, passing it a Toothpick
 * Scope, a coroutine scope and a Router. Nothing is cached between calls.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.routing;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelFormFlowNavigator__Factory implements Factory<ru.ralvodex.mozen.ui.fuel.payment.form.routing.FuelFormFlowNavigator> {
  @Override
  public ru.ralvodex.mozen.ui.fuel.payment.form.routing.FuelFormFlowNavigator createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Toothpick Scope argument is requested from the target scope like any other dependency.
    return new ru.ralvodex.mozen.ui.fuel.payment.form.routing.FuelFormFlowNavigator(
        (toothpick.Scope) targetScope.getInstance(toothpick.Scope.class),
        (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class),
        (ru.ralvodex.base.ui.mvi.core.routing.Router) targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router.class));
  }
  /**
   * The target scope is the caller's scope, unchanged.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
