/*
 * Creates a FuelPaymentFormViewModel for Toothpick from eleven dependencies taken from the
 * requesting scope. They are a coroutine scope, the fuel balance, billing, Benzuber, withdraw fuel
 * limits and general fuel repositories, the resource reader, the form flow navigator, the URL
 * opener, the payment use case and the analytics logger. No singleton, scope or release flag is
 * set, so each request yields a new view model.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelPaymentFormViewModel__Factory implements Factory<FuelPaymentFormViewModel> {
  @Override
  public FuelPaymentFormViewModel createInstance(Scope scope) {
    // The given scope is used as is, so all eleven lookups happen where the view model was
    // requested.
    Scope targetScope = getTargetScope(scope);
    // Arguments follow the constructor order. Here the analytics logger comes after the payment
    // use case, unlike in the dispenser selector's view model factory.
    return new FuelPaymentFormViewModel(
        (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class),
        (ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository.class),
        (ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository.class),
        (ru.ralvodex.base.domain.core.util.resources.ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class),
        (ru.ralvodex.mozen.ui.fuel.payment.form.routing.FuelFormFlow.Navigator) targetScope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.form.routing.FuelFormFlow.Navigator.class),
        (ru.ralvodex.mozen.ui.core.util.UrlOpener) targetScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class),
        (ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase) targetScope.getInstance(ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase.class),
        (ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger) targetScope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class),
        (ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository.class),
        (ru.ralvodex.mozen.repository.fuel.common.FuelRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.fuel.common.FuelRepository.class),
        (ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository.class));
  }
  /**
   * The target scope is simply the caller's scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * All annotation flags report false, so Toothpick neither caches nor releases instances made
   * here.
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
