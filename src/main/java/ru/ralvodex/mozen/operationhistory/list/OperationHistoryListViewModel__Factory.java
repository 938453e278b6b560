/*
 * Builds an OperationHistoryListViewModel for Toothpick by resolving its twelve constructor
 * arguments from the given scope. They are a coroutine scope, a named foreground Context, the
 * screen Params, a navigator, a resource reader, an analytics logger and six repositories. Each
 * getInstance call feeds one constructor parameter in order, so reordering the parameters means
 * reordering these calls. Every annotation flag is false, so Toothpick caches nothing and each
 * createInstance call makes a fresh view model.
 */
package ru.ralvodex.mozen.operationhistory.list;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;
import ru.ralvodex.mozen.operationhistory.list.entity.Params;
import ru.ralvodex.mozen.operationhistory.routing.OperationHistoryFlow;
import ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository;
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository;
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository;
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository;
import ru.ralvodex.mozen.repository.operationhistory.OperationHistoryRepository;
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating OperationHistoryListViewModel instances.
 */
public final class OperationHistoryListViewModel__Factory implements Factory<OperationHistoryListViewModel> {

  @Override
  public OperationHistoryListViewModel createInstance(Scope scope) {
    // The scope passes through unchanged, so bindings are looked up exactly where the caller
    // asked.
    scope = getTargetScope(scope);
    // The Context is requested under the same name qualifier that the controller factory uses, so
    // both ask their scope for the same named binding.
    final OperationHistoryListViewModel target =
        new OperationHistoryListViewModel(
            scope.getInstance(CoroutineScope.class),
            scope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
            scope.getInstance(BillingBalanceRepository.class),
            scope.getInstance(Params.class),
            scope.getInstance(OperationHistoryFlow.Navigator.class),
            scope.getInstance(ResourceReader.class),
            scope.getInstance(CombinedBalanceRepository.class),
            scope.getInstance(OperationHistoryRepository.class),
            scope.getInstance(AnalyticsLogger.class),
            scope.getInstance(ParkReferralRepository.class),
            scope.getInstance(BenzuberRepository.class),
            scope.getInstance(WithdrawFuelLimitsRepository.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false here and in the four checks below keeps this factory out of singleton,
   * releasable and scope handling.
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
