/*
 * Toothpick factory for FuelPaymentMapViewModel. It resolves eleven dependencies from the given
 * scope and passes them positionally to the constructor: a coroutine scope, several fuel and
 * balance repositories, the map flow navigator, a resource reader, a URL opener and an analytics
 * logger. A new view model is built on each call. Any missing binding makes the lookup fail before
 * construction.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FuelPaymentMapViewModel__Factory implements Factory<FuelPaymentMapViewModel> {
  @Override
  public FuelPaymentMapViewModel createInstance(Scope scope) {
    Scope currentScope = getTargetScope(scope);
    // The navigator is requested by the FuelMapFlow.Navigator interface, so the concrete class
    // depends on the binding the scope holds for it. The three balance-related repositories come
    // from separate packages and are distinct types. Reordering these lines would pass values to
    // the wrong parameters, or fail the casts.
    return new FuelPaymentMapViewModel(
        (kotlinx.coroutines.CoroutineScope) currentScope.getInstance(kotlinx.coroutines.CoroutineScope.class),
        (ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository) currentScope.getInstance(ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository.class),
        (ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository) currentScope.getInstance(ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository.class),
        (ru.ralvodex.mozen.ui.fuel.payment.map.routing.FuelMapFlow.Navigator) currentScope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.map.routing.FuelMapFlow.Navigator.class),
        (ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository) currentScope.getInstance(ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository.class),
        (ru.ralvodex.base.domain.core.util.resources.ResourceReader) currentScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class),
        (ru.ralvodex.mozen.ui.core.util.UrlOpener) currentScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class),
        (ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger) currentScope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class),
        (ru.ralvodex.mozen.repository.fuel.common.FuelRepository) currentScope.getInstance(ru.ralvodex.mozen.repository.fuel.common.FuelRepository.class),
        (ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository) currentScope.getInstance(ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository.class),
        (ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository) currentScope.getInstance(ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository.class));
  }

  /**
   * Returns the caller's scope, so every dependency above is looked up there.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No annotation flags are set, so Toothpick treats the view model as unscoped.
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
