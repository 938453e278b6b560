/*
 * Tells Toothpick how to construct FuelPaymentStatusFlowNavigator from the scope, a coroutine
 * scope and the Router. No annotation flag is set, so nothing is cached here.
 */
package ru.ralvodex.mozen.ui.fuel.payment.status.routing;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for FuelPaymentStatusFlowNavigator, written from its constructor: unscoped, a new instance per
 * injection unless the binding makes it a singleton.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FuelPaymentStatusFlowNavigator__Factory implements Factory<FuelPaymentStatusFlowNavigator> {
  @Override
  public FuelPaymentStatusFlowNavigator createInstance(Scope scope) {
    // Resolves the three arguments in constructor order. A missing binding stops construction at
    // that lookup.
    return new FuelPaymentStatusFlowNavigator(
        (toothpick.Scope) scope.getInstance(toothpick.Scope.class),
        (kotlinx.coroutines.CoroutineScope) scope.getInstance(kotlinx.coroutines.CoroutineScope.class),
        (ru.ralvodex.base.ui.mvi.core.routing.Router) scope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The instance belongs to the scope that requested it.
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
