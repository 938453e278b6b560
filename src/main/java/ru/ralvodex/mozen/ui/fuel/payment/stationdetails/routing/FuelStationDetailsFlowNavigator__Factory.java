/*
 * Tells Toothpick how to build a FuelStationDetailsFlowNavigator. createInstance pulls each
 * constructor argument from the scope it is called with, and all five annotation queries answer
 * false, so Toothpick applies no scoping or release rules for this class.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationdetails.routing;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for FuelStationDetailsFlowNavigator, written from its constructor: unscoped, a new instance per
 * injection unless the binding makes it a singleton.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FuelStationDetailsFlowNavigator__Factory implements Factory<FuelStationDetailsFlowNavigator> {
  @Override
  public FuelStationDetailsFlowNavigator createInstance(Scope scope) {
    // Four arguments are resolved in constructor order, the first being the scope's own Scope
    // binding. If a binding cannot be found, getInstance fails before the navigator exists.
    return new FuelStationDetailsFlowNavigator(
        (toothpick.Scope) scope.getInstance(toothpick.Scope.class),
        (kotlinx.coroutines.CoroutineScope) scope.getInstance(kotlinx.coroutines.CoroutineScope.class),
        (ru.ralvodex.base.ui.mvi.core.routing.Router) scope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router.class),
        (ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase) scope.getInstance(ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the calling scope unchanged, so the instance is built in whichever scope requested
    // it.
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
