/*
 * Creates a FuelTopUpRepositoryImpl for Toothpick from the authorized API and the cache registry
 * held in the requesting scope. All annotation flags return false, so each call of createInstance
 * yields a new object unless the binding that uses it caches the result.
 */
package ru.ralvodex.mozen.repository.fuel.topup;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelTopUpRepositoryImpl__Factory implements Factory<FuelTopUpRepositoryImpl> {
  @Override
  public FuelTopUpRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi authorizedApi = targetScope.getInstance(AuthorizedApi.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(CacheRegistry.class);
    return new FuelTopUpRepositoryImpl(authorizedApi, cacheRegistry);
  }

  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * False means the class carries no scope annotation, so an instance can be built in any scope
   * that can resolve both dependencies.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
