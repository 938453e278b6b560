/*
 * Toothpick factory that assembles AcquiringBindingRepositoryImpl from three scope dependencies:
 * the authorized API client, the cache registry and the acquiring binding persistence.
 */
package ru.ralvodex.mozen.repository.acquiring;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.acquiring.AcquiringBindingPersistence;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;

import toothpick.Factory;
import toothpick.Scope;

public final class AcquiringBindingRepositoryImpl__Factory
    implements Factory<AcquiringBindingRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public AcquiringBindingRepositoryImpl createInstance(Scope scope) {
    // All three lookups use one target scope, which here is the caller's scope. Each dependency
    // must therefore resolve there or in a parent scope.
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi authorizedApi = targetScope.getInstance(AuthorizedApi.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(CacheRegistry.class);
    AcquiringBindingPersistence acquiringBindingPersistence = targetScope.getInstance(AcquiringBindingPersistence.class);
    return new AcquiringBindingRepositoryImpl(authorizedApi, cacheRegistry, acquiringBindingPersistence);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // With no scope or singleton flag set, Toothpick does not cache the result. The binding in
    // AcquiringRepositoryBindings adds no singleton either, so each injection gets a new
    // repository.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
