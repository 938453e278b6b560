/*
 * Toothpick factory for FuelPistolWarningViewModel. It resolves seven dependencies from the given
 * scope and creates a new instance per call: a coroutine scope, a resource reader, the
 * pistol-warning navigator, the fuel payment repository, a URL opener, an analytics logger and the
 * Benzuber repository.
 */
package ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.screen;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FuelPistolWarningViewModel__Factory implements Factory<FuelPistolWarningViewModel> {
  @Override
  public FuelPistolWarningViewModel createInstance(Scope scope) {
    Scope currentScope = getTargetScope(scope);
    // The navigator is requested by the FuelPistolWarningFlow.Navigator interface. In a scope with
    // FuelPistolWarningFlow's module installed, the shared singleton FuelPistolWarningNavigator is
    // returned. Argument order must match the constructor.
    return new FuelPistolWarningViewModel(
        (kotlinx.coroutines.CoroutineScope) currentScope.getInstance(kotlinx.coroutines.CoroutineScope.class),
        (ru.ralvodex.base.domain.core.util.resources.ResourceReader) currentScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class),
        (ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.routing.FuelPistolWarningFlow.Navigator) currentScope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.routing.FuelPistolWarningFlow.Navigator.class),
        (ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository) currentScope.getInstance(ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository.class),
        (ru.ralvodex.mozen.ui.core.util.UrlOpener) currentScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class),
        (ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger) currentScope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class),
        (ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository) currentScope.getInstance(ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository.class));
  }

  /**
   * Returns the caller's scope unchanged.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * None of the annotation flags is set.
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
