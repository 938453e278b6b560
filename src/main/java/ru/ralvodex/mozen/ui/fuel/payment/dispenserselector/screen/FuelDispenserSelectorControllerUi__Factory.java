/*
 * Builds a FuelDispenserSelectorControllerUi for Toothpick by pulling its three dependencies from
 * the scope that asks for it. No singleton, scope or release behavior is attached.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelDispenserSelectorControllerUi__Factory implements Factory<ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.FuelDispenserSelectorControllerUi> {
  @Override
  public ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.FuelDispenserSelectorControllerUi createInstance(Scope scope) {
    // getTargetScope returns the given scope unchanged, so resolution happens in the caller's own
    // scope.
    Scope targetScope = getTargetScope(scope);
    // Arguments follow the constructor order. The Context is the one bound under the
    // ForegroundActivityContext qualifier name, not the plain Context binding.
    return new ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.FuelDispenserSelectorControllerUi(
        (android.content.Context) targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
        (ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.FuelDispenserSelectorViewModel) targetScope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.FuelDispenserSelectorViewModel.class),
        (ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger) targetScope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class));
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * All five annotation flags are false, so Toothpick builds a fresh instance per request and
   * caches nothing.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
