/*
 * Creates a FuelBalanceRepositoryImpl from three bindings of the injecting scope: the authorized
 * API, the cache registry and the gas balance persistence. With all five annotation flags false,
 * the factory itself requests neither retention of the instance nor a different scope.
 */
package ru.ralvodex.mozen.repository.balance.fuel;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.balance.gas.GasBalancePersistence;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for FuelBalanceRepositoryImpl: unscoped, a new instance per injection unless the binding makes it a
 * singleton.
 */
public final class FuelBalanceRepositoryImpl__Factory implements Factory<FuelBalanceRepositoryImpl> {
  @Override
  public FuelBalanceRepositoryImpl createInstance(Scope scope) {
    // Because getTargetScope returns its argument, every lookup below runs against the requesting
    // scope and its parents.
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi authorizedApi = targetScope.getInstance(AuthorizedApi.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(CacheRegistry.class);
    GasBalancePersistence gasBalancePersistence = targetScope.getInstance(GasBalancePersistence.class);
    // The cache registry sits between the API and the persistence, the order in which the
    // constructor takes them.
    return new FuelBalanceRepositoryImpl(authorizedApi, cacheRegistry, gasBalancePersistence);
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
