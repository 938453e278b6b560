/*
 * Assembles a RequisiteListViewModel for Toothpick from nine values resolved in the requesting
 * scope: a coroutine scope, the foreground-activity Context, a resource reader, the requisite flow
 * navigator, the analytics logger, remote config, and repositories for requisites, acquiring
 * bindings and billing balance. The values are fetched one after another and passed to the
 * constructor in that order. If any lookup throws, the exception propagates and no view model is
 * returned. Every flag method returns false, so the factory itself neither caches nor scopes the
 * result.
 */
package ru.ralvodex.mozen.requisite.list.screen;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository;
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository;
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository;
import ru.ralvodex.mozen.requisite.list.routing.RequisiteFlow;

import toothpick.Factory;
import toothpick.Scope;

public final class RequisiteListViewModel__Factory implements Factory<RequisiteListViewModel> {
  @Override public RequisiteListViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    {
      Scope parentScope = targetScope;

      CoroutineScope canceler = parentScope.getInstance(CoroutineScope.class);
      // Resolved by name, not by type alone; this name must match the one used when the Context
      // was bound.
      Context context = parentScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
      ResourceReader resources = parentScope.getInstance(ResourceReader.class);
      // Requested through the RequisiteFlow.Navigator interface, so the view model receives
      // whatever implementation that interface is bound to in this scope.
      RequisiteFlow.Navigator navigator = parentScope.getInstance(RequisiteFlow.Navigator.class);
      AnalyticsLogger analytics = parentScope.getInstance(AnalyticsLogger.class);
      RemoteConfig remoteConfig = parentScope.getInstance(RemoteConfig.class);
      RequisiteRepository requisiteRepository = parentScope.getInstance(RequisiteRepository.class);
      AcquiringBindingRepository acquiringRepository = parentScope.getInstance(AcquiringBindingRepository.class);
      BillingBalanceRepository balanceRepository = parentScope.getInstance(BillingBalanceRepository.class);
      RequisiteListViewModel requisiteListViewModel = new RequisiteListViewModel(canceler, context, resources, navigator, analytics, remoteConfig, requisiteRepository, acquiringRepository, balanceRepository);
      return requisiteListViewModel;
    }
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Returning the argument unchanged makes every lookup above start in the requesting scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return (scope);
  }
}
