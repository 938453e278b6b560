/*
 * Builds IndividualEntrepreneurRepositoryImpl for Toothpick. createInstance asks the target scope
 * for the network API, the persistence and the cache registry, then passes them to the
 * constructor. getTargetScope returns the scope it is given, so every lookup runs in whichever
 * scope requested the instance. Each annotation query answers false, so Toothpick applies no
 * singleton, releasable or scope handling on this factory's account.
 */
package ru.ralvodex.mozen.repository.individualentr;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;
import ru.ralvodex.mozen.persistence.individualentr.IndividualEntrepreneurPersistence;

import toothpick.Factory;
import toothpick.Scope;

public final class IndividualEntrepreneurRepositoryImpl__Factory implements Factory<IndividualEntrepreneurRepositoryImpl> {
  @Override
  public IndividualEntrepreneurRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi api = targetScope.getInstance(ru.ralvodex.mozen.data.network.api.AuthorizedApi.class);
    IndividualEntrepreneurPersistence persistence = targetScope.getInstance(ru.ralvodex.mozen.persistence.individualentr.IndividualEntrepreneurPersistence.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry.class);
    // Arguments follow the constructor's order: api, persistence, cacheRegistry.
    return new IndividualEntrepreneurRepositoryImpl(api, persistence, cacheRegistry);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope rootScope) {
    return rootScope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
