/*
 * Tells Toothpick how to construct FuelStationSelectorControllerUi from a named Context and the
 * selector view model. No annotation flag is set.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for FuelStationSelectorControllerUi, written from its constructor: unscoped, a new instance per
 * injection unless the binding makes it a singleton.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FuelStationSelectorControllerUi__Factory implements Factory<FuelStationSelectorControllerUi> {
  @Override
  public FuelStationSelectorControllerUi createInstance(Scope scope) {
    // The Context comes from the ForegroundActivityContext named binding. The view model is
    // resolved through its own binding, so asking for this UI also triggers that lookup.
    return new FuelStationSelectorControllerUi(
        (android.content.Context) scope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
        (ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen.FuelStationSelectorViewModel) scope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen.FuelStationSelectorViewModel.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Builds in whichever scope asked.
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
