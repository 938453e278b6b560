/*
 * Builds GasTopUpFlowNavigator for Toothpick. The Scope given as flowScope, the CoroutineScope and
 * the Router are each resolved from the requesting scope and handed to the constructor in that
 * order. With all annotation flags false, the injector treats the navigator as unscoped.
 */
package ru.ralvodex.mozen.ui.gas.topup.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class GasTopUpFlowNavigator__Factory implements Factory<GasTopUpFlowNavigator> {
  @Override
  public GasTopUpFlowNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Scope flowScope = targetScope.getInstance(Scope.class);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    Router router = targetScope.getInstance(Router.class);
    return new GasTopUpFlowNavigator(flowScope, coroutineScope, router);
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
