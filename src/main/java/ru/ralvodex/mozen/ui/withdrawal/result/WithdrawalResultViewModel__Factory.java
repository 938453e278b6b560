/*
 * Toothpick factory for WithdrawalResultViewModel. createInstance resolves nine dependencies from
 * the target scope and hands them to the constructor in the order declared: a coroutine scope,
 * repositories for withdrawals, balance, requisites and park referrals, a resource reader, remote
 * config, analytics and the withdrawal flow navigator. If any dependency cannot be resolved, its
 * getInstance call throws and the constructor is never reached.
 */
package ru.ralvodex.mozen.ui.withdrawal.result;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository;
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository;
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository;
import ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepository;
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow;

import toothpick.Factory;
import toothpick.Scope;

public final class WithdrawalResultViewModel__Factory implements Factory<WithdrawalResultViewModel> {
  @Override
  public WithdrawalResultViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each dependency comes from targetScope, which is the caller's scope itself, so bindings in
    // that scope or its parents decide what is injected.
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    WithdrawalRepository withdrawalRepository = targetScope.getInstance(WithdrawalRepository.class);
    BillingBalanceRepository billingBalanceRepository = targetScope.getInstance(BillingBalanceRepository.class);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    RequisiteRepository requisiteRepository = targetScope.getInstance(RequisiteRepository.class);
    ParkReferralRepository parkReferralRepository = targetScope.getInstance(ParkReferralRepository.class);
    RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
    AnalyticsLogger analyticsLogger = targetScope.getInstance(AnalyticsLogger.class);
    WithdrawalFlow.Navigator flowNavigator = targetScope.getInstance(WithdrawalFlow.Navigator.class);
    return new WithdrawalResultViewModel(coroutineScope, withdrawalRepository, billingBalanceRepository, resourceReader, requisiteRepository, parkReferralRepository, remoteConfig, analyticsLogger, flowNavigator);
  }

  /**
   * The factory reports no singleton, scope or releasable annotation, which leaves the view model
   * unscoped, so each lookup yields a fresh instance.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Returning the given scope unchanged makes resolution start where the request was made, not at
   * some annotated ancestor.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
