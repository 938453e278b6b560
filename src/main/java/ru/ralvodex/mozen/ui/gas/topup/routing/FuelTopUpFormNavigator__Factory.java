/*
 * Builds FuelTopUpFormNavigator for Toothpick from three values resolved in the requesting scope,
 * passed in constructor order. The order is a Scope used as flowScope, a CoroutineScope, then a
 * Router. Every annotation flag is false, so no instance is kept by the injector.
 */
package ru.ralvodex.mozen.ui.gas.topup.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelTopUpFormNavigator__Factory implements Factory<FuelTopUpFormNavigator> {
  @Override
  public FuelTopUpFormNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Scope flowScope = targetScope.getInstance(Scope.class);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    Router router = targetScope.getInstance(Router.class);
    return new FuelTopUpFormNavigator(flowScope, coroutineScope, router);
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
