/*
 * Builds ParkReferralRepositoryImpl for Toothpick from three services taken out of the requesting
 * scope: the network API, the park referral persistence and the cache registry. getTargetScope
 * hands back that same scope. Each annotation query returns false, so this factory asks for no
 * singleton, releasable or scoped handling.
 */
package ru.ralvodex.mozen.repository.parkreferral;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;
import ru.ralvodex.mozen.persistence.parkreferral.ParkReferralPersistence;

import toothpick.Factory;
import toothpick.Scope;

public final class ParkReferralRepositoryImpl__Factory implements Factory<ParkReferralRepositoryImpl> {
  @Override
  public ParkReferralRepositoryImpl createInstance(Scope scope) {
    // Resolving through the given scope lets whatever bindings that scope sees supply each
    // dependency.
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi api = targetScope.getInstance(ru.ralvodex.mozen.data.network.api.AuthorizedApi.class);
    ParkReferralPersistence persistence = targetScope.getInstance(ru.ralvodex.mozen.persistence.parkreferral.ParkReferralPersistence.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry.class);
    // Arguments follow the constructor's order: api, persistence, cacheRegistry.
    return new ParkReferralRepositoryImpl(api, persistence, cacheRegistry);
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
