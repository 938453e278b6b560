/*
 * Builds a FuelSelectorViewModel for Toothpick from four scope lookups: a coroutine scope, a
 * resource reader, the flow's navigator and the fuel payment use case. The values go to the
 * constructor in its parameter order. No annotation flag is set, so each createInstance call
 * returns a fresh view model rather than a cached one.
 */
package ru.ralvodex.mozen.ui.fuel.payment.fuelselector.screen;

import ru.ralvodex.mozen.ui.fuel.payment.fuelselector.routing.FuelSelectorFlow;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelSelectorViewModel__Factory implements Factory<FuelSelectorViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public FuelSelectorViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    kotlinx.coroutines.CoroutineScope paramCoroutineScope = (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    ru.ralvodex.base.domain.core.util.resources.ResourceReader paramResourceReader = (ru.ralvodex.base.domain.core.util.resources.ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    // The navigator lookup is served by the singleton binding that FuelSelectorFlow's module
    // declares, when that module is installed in this scope chain.
    FuelSelectorFlow.Navigator paramNavigator = (FuelSelectorFlow.Navigator) targetScope.getInstance(FuelSelectorFlow.Navigator.class);
    ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase paramFuelPaymentUseCase = (ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase) targetScope.getInstance(ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase.class);
    return new FuelSelectorViewModel(paramCoroutineScope, paramResourceReader, paramNavigator, paramFuelPaymentUseCase);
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
