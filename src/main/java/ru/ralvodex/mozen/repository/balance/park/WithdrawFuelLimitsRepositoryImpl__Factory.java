/*
 * Creates a WithdrawFuelLimitsRepositoryImpl from the injecting scope's authorized API, cache
 * registry and withdraw-fuel-limit persistence. With all five annotation flags false, the factory
 * itself requests no retention and no scope move.
 */
package ru.ralvodex.mozen.repository.balance.park;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.balance.park.WithdrawFuelLimitPersistence;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for WithdrawFuelLimitsRepositoryImpl: unscoped, a new instance per injection unless the binding makes it a
 * singleton.
 */
public final class WithdrawFuelLimitsRepositoryImpl__Factory implements Factory<WithdrawFuelLimitsRepositoryImpl> {
  @Override
  public WithdrawFuelLimitsRepositoryImpl createInstance(Scope scope) {
    // getTargetScope returns its argument, so all three lookups run against the requesting scope
    // and its parents.
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi authorizedApi = targetScope.getInstance(AuthorizedApi.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(CacheRegistry.class);
    WithdrawFuelLimitPersistence withdrawFuelLimitPersistence = targetScope.getInstance(WithdrawFuelLimitPersistence.class);
    // This uses the same API, cache registry, persistence order as
    // FuelBalanceRepositoryImpl__Factory, here matching this constructor's parameters.
    return new WithdrawFuelLimitsRepositoryImpl(authorizedApi, cacheRegistry, withdrawFuelLimitPersistence);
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
