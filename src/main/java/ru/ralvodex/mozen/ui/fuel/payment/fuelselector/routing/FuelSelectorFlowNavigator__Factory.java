/*
 * Builds a FuelSelectorFlowNavigator for Toothpick by pulling its three dependencies from the
 * requesting scope and passing them to the constructor in its parameter order. Every flag method
 * reports no annotation, so this factory does no caching of its own; reuse comes only from the
 * singleton binding set in FuelSelectorFlow.
 */
package ru.ralvodex.mozen.ui.fuel.payment.fuelselector.routing;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelSelectorFlowNavigator__Factory implements Factory<FuelSelectorFlowNavigator> {
  @Override
  @SuppressWarnings("unchecked")
  public FuelSelectorFlowNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Scope paramScope = (Scope) targetScope.getInstance(Scope.class);
    kotlinx.coroutines.CoroutineScope paramCoroutineScope = (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    Router paramRouter = (Router) targetScope.getInstance(Router.class);
    return new FuelSelectorFlowNavigator(paramScope, paramCoroutineScope, paramRouter);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope unchanged means every lookup above starts from the requesting
    // scope.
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
