/*
 * Creates a GasConsentsNavigator by resolving Scope, CoroutineScope and Router from the requesting
 * scope and handing them to the constructor. Because every annotation flag is false, each call
 * makes a new navigator; the single shared one comes from the singleton binding in
 * GasConsentsFlow.
 */
package ru.ralvodex.mozen.ui.fuel.payment.gaswarning.routing;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class GasConsentsNavigator__Factory implements Factory<GasConsentsNavigator> {
  @Override
  @SuppressWarnings("unchecked")
  public GasConsentsNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Needs a binding for Scope itself reachable from targetScope; the navigator receives that
    // scope object.
    Scope paramScope = (Scope) targetScope.getInstance(Scope.class);
    kotlinx.coroutines.CoroutineScope paramCoroutineScope = (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    Router paramRouter = (Router) targetScope.getInstance(Router.class);
    return new GasConsentsNavigator(paramScope, paramCoroutineScope, paramRouter);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
