/*
 * Assembles the Benzuber top-up view model from seven dependencies fetched out of the given scope:
 * a coroutine scope, the billing balance, Benzuber and fuel-withdrawal-limit repositories, a
 * resource reader, the fuel top-up flow navigator and a URL opener. The scope is used as is. The
 * false annotation flags tell Toothpick not to keep the instance, so each request reruns
 * createInstance.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector;

import toothpick.Factory;
import toothpick.Scope;

public final class BenzuberTopUpViewModel__Factory implements Factory<BenzuberTopUpViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public BenzuberTopUpViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository billingBalanceRepository = (ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository.class);
    ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository benzuberRepository = (ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository.class);
    ru.ralvodex.base.domain.core.util.resources.ResourceReader resourceReader = (ru.ralvodex.base.domain.core.util.resources.ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    // Like GasTopUpViewModel, this resolves FuelTopUpFlow's navigator, so both selector view
    // models depend on a scope that provides that same navigator type.
    ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow.Navigator navigator = (ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow.Navigator) targetScope.getInstance(ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow.Navigator.class);
    ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository withdrawFuelLimitsRepository = (ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository.class);
    ru.ralvodex.mozen.ui.core.util.UrlOpener urlOpener = (ru.ralvodex.mozen.ui.core.util.UrlOpener) targetScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class);
    // Every lookup runs before construction, so a missing binding for any of the seven stops
    // creation before the view model exists; arguments are then passed by position.
    return new BenzuberTopUpViewModel(
       coroutineScope,  billingBalanceRepository,  benzuberRepository,  resourceReader,  navigator,  withdrawFuelLimitsRepository,  urlOpener
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * A false singleton flag means Toothpick does not memoize the result; a caller that needs one
   * shared view model must get it through a binding that says so.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
