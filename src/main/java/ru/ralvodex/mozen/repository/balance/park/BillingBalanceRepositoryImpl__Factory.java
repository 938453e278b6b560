/*
 * Creates a BillingBalanceRepositoryImpl from four bindings of the injecting scope: the authorized
 * API, the cache registry, the park balance persistence and the analytics service. All five
 * annotation flags are false, so the factory itself requests neither retention of the instance nor
 * a different scope.
 */
package ru.ralvodex.mozen.repository.balance.park;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsService;
import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.balance.park.ParkBalancePersistence;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for BillingBalanceRepositoryImpl: unscoped, a new instance per injection unless the binding makes it a
 * singleton.
 */
public final class BillingBalanceRepositoryImpl__Factory implements Factory<BillingBalanceRepositoryImpl> {
  @Override
  public BillingBalanceRepositoryImpl createInstance(Scope scope) {
    // The target scope is the requesting scope itself, so each of the four types must be bound
    // there or in a parent.
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi authorizedApi = targetScope.getInstance(AuthorizedApi.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(CacheRegistry.class);
    ParkBalancePersistence parkBalancePersistence = targetScope.getInstance(ParkBalancePersistence.class);
    AnalyticsService analyticsService = targetScope.getInstance(AnalyticsService.class);
    // Analytics comes last, after the persistence, matching the constructor's parameter order, and
    // ShortBillingBalanceRepositoryImpl__Factory uses the same order.
    return new BillingBalanceRepositoryImpl(authorizedApi, cacheRegistry, parkBalancePersistence, analyticsService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
