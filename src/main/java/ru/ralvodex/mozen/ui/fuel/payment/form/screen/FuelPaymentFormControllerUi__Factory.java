/*
 * Builds a FuelPaymentFormControllerUi for Toothpick from the foreground activity Context, the
 * form view model and the analytics logger. It creates a new instance on every request.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelPaymentFormControllerUi__Factory implements Factory<FuelPaymentFormControllerUi> {
  @Override
  public FuelPaymentFormControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is fetched by its qualifier name, so it comes from the ForegroundActivityContext
    // binding rather than the plain Context one.
    return new FuelPaymentFormControllerUi(
        (android.content.Context) targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
        (ru.ralvodex.mozen.ui.fuel.payment.form.screen.FuelPaymentFormViewModel) targetScope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.form.screen.FuelPaymentFormViewModel.class),
        (ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger) targetScope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class));
  }
  /**
   * Dependencies resolve in the same scope that requested the controller.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * No caching or release flags are set.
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
