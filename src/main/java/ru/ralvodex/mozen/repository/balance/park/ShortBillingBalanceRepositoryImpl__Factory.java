/*
 * Creates a ShortBillingBalanceRepositoryImpl the same way BillingBalanceRepositoryImpl__Factory
 * builds the full one, but with ShortParkBalancePersistence in place of the park balance
 * persistence. Each annotation flag returns false, so the factory itself applies no caching or
 * scope change.
 */
package ru.ralvodex.mozen.repository.balance.park;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsService;
import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.balance.park.ShortParkBalancePersistence;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for ShortBillingBalanceRepositoryImpl: unscoped, a new instance per injection unless the binding makes it a
 * singleton.
 */
public final class ShortBillingBalanceRepositoryImpl__Factory implements Factory<ShortBillingBalanceRepositoryImpl> {
  @Override
  public ShortBillingBalanceRepositoryImpl createInstance(Scope scope) {
    // Lookups use the scope passed in, since getTargetScope returns it unchanged. The API, cache
    // registry, short persistence and analytics must be bound there or above it.
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi authorizedApi = targetScope.getInstance(AuthorizedApi.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(CacheRegistry.class);
    ShortParkBalancePersistence shortParkBalancePersistence = targetScope.getInstance(ShortParkBalancePersistence.class);
    AnalyticsService analyticsService = targetScope.getInstance(AnalyticsService.class);
    // The argument order is fixed by the constructor: API, cache registry, persistence, then
    // analytics.
    return new ShortBillingBalanceRepositoryImpl(authorizedApi, cacheRegistry, shortParkBalancePersistence, analyticsService);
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
