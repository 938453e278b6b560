/*
 * Builds a FuelPaymentStatusViewModel for the Toothpick injector. It pulls each of the nine
 * constructor dependencies from the scope it is asked on and passes them to the constructor in a
 * single call. getTargetScope hands back that same scope, so every lookup happens there. All five
 * annotation flags report false, so the factory keeps no instance of its own.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository;
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository;
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;
import ru.ralvodex.mozen.ui.fuel.payment.status.routing.FuelPaymentStatusFlow;
import ru.ralvodex.mozen.ui.gas.payment.status.screen.entity.Params;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelPaymentStatusViewModel__Factory implements Factory<FuelPaymentStatusViewModel> {
  @Override
  public FuelPaymentStatusViewModel createInstance(Scope scope) {
    // Lookups run against the scope returned by getTargetScope, which is the caller's scope
    // unchanged. Any getInstance below fails if that scope cannot supply its type, and then the
    // constructor is never reached.
    Scope targetScope = getTargetScope(scope);
    // Named scope0 because the parameter already uses the name scope. This is the coroutine scope
    // handed to the view model, not a Toothpick scope.
    CoroutineScope scope0 = targetScope.getInstance(CoroutineScope.class);
    Params params = targetScope.getInstance(Params.class);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    FuelPaymentStatusFlow.Navigator navigator = targetScope.getInstance(FuelPaymentStatusFlow.Navigator.class);
    FuelPaymentRepository fuelPaymentRepository = targetScope.getInstance(FuelPaymentRepository.class);
    BillingBalanceRepository billingBalanceRepository = targetScope.getInstance(BillingBalanceRepository.class);
    UrlOpener urlOpener = targetScope.getInstance(UrlOpener.class);
    AnalyticsLogger analyticsLogger = targetScope.getInstance(AnalyticsLogger.class);
    BenzuberRepository benzuberRepository = targetScope.getInstance(BenzuberRepository.class);
    return new FuelPaymentStatusViewModel(scope0, params, resourceReader, navigator, fuelPaymentRepository, billingBalanceRepository, urlOpener, analyticsLogger, benzuberRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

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
}
