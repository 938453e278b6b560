/*
 * Builds GasTopUpResultViewModel for Toothpick by resolving four dependencies from the requesting
 * scope and passing them to the constructor by position. The order is CoroutineScope,
 * ResourceReader, FuelTopUpFormFlow.Navigator, FuelTopUpUseCase. All five annotation flags return
 * false, so the view model is unscoped and the injector does not cache it.
 */
package ru.ralvodex.mozen.ui.gas.topup.result;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFormFlow;
import ru.ralvodex.mozen.usecase.fuel.topup.FuelTopUpUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class GasTopUpResultViewModel__Factory implements Factory<GasTopUpResultViewModel> {
  @Override
  public GasTopUpResultViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    // The variable is named routerFactory but holds the form flow Navigator, which becomes the
    // third constructor argument.
    FuelTopUpFormFlow.Navigator routerFactory = targetScope.getInstance(FuelTopUpFormFlow.Navigator.class);
    FuelTopUpUseCase fuelTopUpUseCase = targetScope.getInstance(FuelTopUpUseCase.class);
    return new GasTopUpResultViewModel(coroutineScope, resourceReader, routerFactory, fuelTopUpUseCase);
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
