/*
 * Tells Toothpick how to construct FuelStationSelectorViewModel by resolving five class-keyed
 * bindings from the scope. All annotation flags answer false.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for FuelStationSelectorViewModel, written from its constructor: unscoped, a new instance per
 * injection unless the binding makes it a singleton.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FuelStationSelectorViewModel__Factory implements Factory<FuelStationSelectorViewModel> {
  @Override
  public FuelStationSelectorViewModel createInstance(Scope scope) {
    // Params and the selector flow's Navigator must be reachable from this scope. Compared with
    // the details view model, there are no UrlOpener or FuelRepository lookups.
    return new FuelStationSelectorViewModel(
        (kotlinx.coroutines.CoroutineScope) scope.getInstance(kotlinx.coroutines.CoroutineScope.class),
        (ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen.entity.Params) scope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen.entity.Params.class),
        (ru.ralvodex.mozen.ui.fuel.payment.stationselector.routing.FuelStationSelectorFlow.Navigator) scope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.stationselector.routing.FuelStationSelectorFlow.Navigator.class),
        (ru.ralvodex.base.domain.core.util.resources.ResourceReader) scope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class),
        (ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase) scope.getInstance(ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope annotation, so the target is the requesting scope itself.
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
