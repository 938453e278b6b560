/*
 * Toothpick factory that assembles a RemoteConfigImpl from three dependencies in the given scope:
 * a RemoteConfigPersistence, a ParseRemoteConfigPersistence and a Moshi instance. getTargetScope
 * returns that scope unchanged, and each annotation flag reports false, so a new object is built,
 * unscoped, on every createInstance call.
 */
package ru.ralvodex.mozen.data.storage.firebase;

import toothpick.Factory;

public final class RemoteConfigImpl__Factory implements Factory<RemoteConfigImpl> {
  @SuppressWarnings("unchecked")
  @Override
  public RemoteConfigImpl createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    ru.ralvodex.base.remoteconfig.RemoteConfigPersistence globalPersistence = targetScope.getInstance(ru.ralvodex.base.remoteconfig.RemoteConfigPersistence.class);
    ru.ralvodex.base.remoteconfig.ParseRemoteConfigPersistence parsePersistence = targetScope.getInstance(ru.ralvodex.base.remoteconfig.ParseRemoteConfigPersistence.class);
    com.squareup.moshi.Moshi moshi = targetScope.getInstance(com.squareup.moshi.Moshi.class);
    // Arguments follow the constructor's order: the RemoteConfigPersistence first, then the
    // ParseRemoteConfigPersistence, then Moshi.
    return new RemoteConfigImpl(globalPersistence, parsePersistence, moshi);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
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
