/*
 * Toothpick factory for WithdrawalRepositoryImpl: it resolves the authorized API, the withdrawal
 * persistence and the cache registry from the requesting scope and passes them to the constructor.
 * No annotation flag is set, so each createInstance call builds a new repository.
 */
package ru.ralvodex.mozen.repository.withdrawal;

import toothpick.Factory;
import toothpick.Scope;

public final class WithdrawalRepositoryImpl__Factory implements Factory<WithdrawalRepositoryImpl> {
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public WithdrawalRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.ralvodex.mozen.data.network.api.AuthorizedApi apiParam1 = targetScope.getInstance(ru.ralvodex.mozen.data.network.api.AuthorizedApi.class);
    ru.ralvodex.mozen.persistence.withdrawal.WithdrawalPersistence withdrawalPersistenceParam2 = targetScope.getInstance(ru.ralvodex.mozen.persistence.withdrawal.WithdrawalPersistence.class);
    ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry cacheRegistryParam3 = targetScope.getInstance(ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry.class);
    // Order here is API, persistence, cache registry, unlike the requisite and support factories,
    // which pass the cache registry before their persistence.
    return new WithdrawalRepositoryImpl(apiParam1, withdrawalPersistenceParam2, cacheRegistryParam3);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
