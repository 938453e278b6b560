/*
 * Toothpick factory for FuelPaymentMapControllerUi. It gathers four dependencies from the given
 * scope and creates a new instance on each call: the ForegroundActivityContext Context, the map
 * view model, the permission checker and an AnalyticsLogger.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FuelPaymentMapControllerUi__Factory implements Factory<FuelPaymentMapControllerUi> {
  @Override
  public FuelPaymentMapControllerUi createInstance(Scope scope) {
    Scope currentScope = getTargetScope(scope);
    // The permission checker is itself resolved through the scope. If nothing else is bound for
    // it, FuelPaymentMapControllerPermissionChecker__Factory can supply it, and that factory pulls
    // the view model from the same scope. Argument order must match the constructor.
    return new FuelPaymentMapControllerUi(
        (android.content.Context) currentScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
        (ru.ralvodex.mozen.ui.fuel.payment.map.screen.FuelPaymentMapViewModel) currentScope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.map.screen.FuelPaymentMapViewModel.class),
        (ru.ralvodex.mozen.ui.fuel.payment.map.screen.FuelPaymentMapControllerPermissionChecker) currentScope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.map.screen.FuelPaymentMapControllerPermissionChecker.class),
        (ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger) currentScope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class));
  }

  /**
   * Lookups run against the scope passed in, unchanged.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so Toothpick gets no singleton, scope or releasable hints from this
   * factory.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
