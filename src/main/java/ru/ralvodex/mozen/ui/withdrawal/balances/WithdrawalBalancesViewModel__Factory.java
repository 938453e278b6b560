/*
 * Builds WithdrawalBalancesViewModel for Toothpick from five dependencies looked up in the
 * requesting scope and passed to the constructor by position. The arguments are CoroutineScope,
 * ResourceReader, ShortBillingBalanceRepository, BillingBalanceRepository, then the withdrawal
 * flow Navigator, and this order must match the constructor. All annotation flags return false, so
 * the injector caches nothing.
 */
package ru.ralvodex.mozen.ui.withdrawal.balances;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository;
import ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepository;
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow;

import toothpick.Factory;
import toothpick.Scope;

public final class WithdrawalBalancesViewModel__Factory implements Factory<WithdrawalBalancesViewModel> {
  @Override
  public WithdrawalBalancesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    // The short and full balance repositories are separate bindings, and both must be resolvable
    // from this scope.
    ShortBillingBalanceRepository shortBillingBalanceRepository = targetScope.getInstance(ShortBillingBalanceRepository.class);
    BillingBalanceRepository billingBalanceRepository = targetScope.getInstance(BillingBalanceRepository.class);
    // Held as routerFactory but typed as WithdrawalFlow.Navigator; it is the last constructor
    // argument.
    WithdrawalFlow.Navigator routerFactory = targetScope.getInstance(WithdrawalFlow.Navigator.class);
    return new WithdrawalBalancesViewModel(coroutineScope, resourceReader, shortBillingBalanceRepository, billingBalanceRepository, routerFactory);
  }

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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
