/*
 * Creates a FuelDispenserSelectorFlowNavigator for Toothpick by resolving a Scope, a coroutine
 * scope, a router and a fuel payment use case from the given scope. It passes them to the
 * constructor in that order. The factory itself requests no scoping, but the flow's module binds
 * this navigator as a singleton.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FuelDispenserSelectorFlowNavigator__Factory implements Factory<FuelDispenserSelectorFlowNavigator> {

  @Override
  public FuelDispenserSelectorFlowNavigator createInstance(Scope scope) {
    Scope scope$$ = getTargetScope(scope);
    Scope appScope = (Scope) scope$$.getInstance(Scope.class);
    CoroutineScope activityScope = (CoroutineScope) scope$$.getInstance(CoroutineScope.class);
    Router router = (Router) scope$$.getInstance(Router.class);
    // Unlike the cashback navigator, this one also needs the fuel payment use case, so that use
    // case must be bound in the flow's scope or one of its parents.
    FuelPaymentUseCase fuelPaymentUseCase = (FuelPaymentUseCase) scope$$.getInstance(FuelPaymentUseCase.class);
    return new FuelDispenserSelectorFlowNavigator(appScope, activityScope, router, fuelPaymentUseCase);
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
