/*
 * Tells Toothpick how to construct FuelStationDetailsViewModel. createInstance resolves seven
 * unnamed bindings by class from the given scope, and the false annotation flags leave caching and
 * release to the binding.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for FuelStationDetailsViewModel, written from its constructor: unscoped, a new instance per
 * injection unless the binding makes it a singleton.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FuelStationDetailsViewModel__Factory implements Factory<FuelStationDetailsViewModel> {
  @Override
  public FuelStationDetailsViewModel createInstance(Scope scope) {
    // The screen's Params and the flow's Navigator must be bound in this scope or an ancestor
    // before the view model is requested. Lookup failure for any of the seven aborts construction.
    return new FuelStationDetailsViewModel(
        (kotlinx.coroutines.CoroutineScope) scope.getInstance(kotlinx.coroutines.CoroutineScope.class),
        (ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen.entity.Params) scope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen.entity.Params.class),
        (ru.ralvodex.mozen.ui.fuel.payment.stationdetails.routing.FuelStationDetailsFlow.Navigator) scope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.stationdetails.routing.FuelStationDetailsFlow.Navigator.class),
        (ru.ralvodex.base.domain.core.util.resources.ResourceReader) scope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class),
        (ru.ralvodex.mozen.ui.core.util.UrlOpener) scope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class),
        (ru.ralvodex.mozen.repository.fuel.common.FuelRepository) scope.getInstance(ru.ralvodex.mozen.repository.fuel.common.FuelRepository.class),
        (ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase) scope.getInstance(ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Builds in the scope that asked, since no scope annotation redirects it.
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
