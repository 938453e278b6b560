/*
 * Tells Toothpick how to construct FuelStationDetailsControllerUi from three scope lookups. No
 * annotation flag is set, so the target scope is simply the one asking.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for FuelStationDetailsControllerUi, written from its constructor: unscoped, a new instance per
 * injection unless the binding makes it a singleton.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FuelStationDetailsControllerUi__Factory implements Factory<FuelStationDetailsControllerUi> {
  @Override
  public FuelStationDetailsControllerUi createInstance(Scope scope) {
    // The Context is fetched by the ForegroundActivityContext name, so an unnamed Context binding
    // in the scope is not used. The other two arguments are looked up by class alone.
    return new FuelStationDetailsControllerUi(
        (android.content.Context) scope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
        (ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen.FuelStationDetailsViewModel) scope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen.FuelStationDetailsViewModel.class),
        (ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger) scope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope annotation, so the requesting scope is used as is.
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
