/*
 * Creates ProfileRepositoryImpl for Toothpick. createInstance resolves five collaborators from the
 * requesting scope: the API, the profile and push-ads persistences, the cache registry and the
 * auth-token persistence. It passes them to the constructor in that order. getTargetScope returns
 * its argument unchanged and every annotation method returns false, so this factory imposes no
 * singleton, releasable or scope rules.
 */
package ru.ralvodex.mozen.repository.profile;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;
import ru.ralvodex.mozen.persistence.profile.ProfilePersistence;
import ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistence;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileRepositoryImpl__Factory implements Factory<ProfileRepositoryImpl> {
  @Override
  public ProfileRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi api = targetScope.getInstance(ru.ralvodex.mozen.data.network.api.AuthorizedApi.class);
    ProfilePersistence profilePersistence = targetScope.getInstance(ru.ralvodex.mozen.persistence.profile.ProfilePersistence.class);
    PushAdsPersistence pushAdsPersistence = targetScope.getInstance(ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistence.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry.class);
    // The auth-token persistence is resolved last and goes last in the constructor call. The
    // lookups and the argument list must change together whenever the constructor does.
    AuthTokenPersistence authTokenPersistence = targetScope.getInstance(ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence.class);
    return new ProfileRepositoryImpl(api, profilePersistence, pushAdsPersistence, cacheRegistry, authTokenPersistence);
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
