/*
 * Assembles a FuelRepositoryImpl for Toothpick from six collaborators resolved in the requesting
 * scope: the authorized network API, the cache registry, persistence for fuel types, top-up hints
 * and stations, and the remote config. Each one is fetched in turn before the constructor runs, so
 * a failed lookup stops construction before any repository exists. The factory sets no singleton,
 * scope or releasable flag, which leaves the lifetime to whatever binding requests the class.
 */
package ru.ralvodex.mozen.repository.fuel.common;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;
import ru.ralvodex.mozen.persistence.fuel.station.FuelStationPersistence;
import ru.ralvodex.mozen.persistence.fuel.topup.FuelTopUpHintPersistence;
import ru.ralvodex.mozen.persistence.fuel.type.FuelTypePersistence;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelRepositoryImpl__Factory implements Factory<FuelRepositoryImpl> {
  @Override
  public FuelRepositoryImpl createInstance(Scope scope) {
    // Lookups use the caller's scope unchanged, because getTargetScope returns its argument.
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi authorizedApi = targetScope.getInstance(AuthorizedApi.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(CacheRegistry.class);
    FuelTypePersistence fuelTypePersistence = targetScope.getInstance(FuelTypePersistence.class);
    FuelTopUpHintPersistence fuelTopUpHintPersistence = targetScope.getInstance(FuelTopUpHintPersistence.class);
    FuelStationPersistence fuelStationPersistence = targetScope.getInstance(FuelStationPersistence.class);
    RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
    return new FuelRepositoryImpl(authorizedApi, cacheRegistry, fuelTypePersistence, fuelTopUpHintPersistence, fuelStationPersistence, remoteConfig);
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
