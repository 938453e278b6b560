/*
 * Toothpick factory that builds a new AppParseRemoteConfigPersistence each time, passing it an
 * OkHttpClient.Builder taken from the given scope. All flags are false, so nothing is cached or
 * bound to a scope.
 */
package ru.ralvodex.base.remoteconfig;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class AppParseRemoteConfigPersistence__Factory implements Factory<AppParseRemoteConfigPersistence> {
  public AppParseRemoteConfigPersistence createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so the builder is resolved from the caller's own
    // scope.
    return new AppParseRemoteConfigPersistence(getTargetScope(scope).getInstance(OkHttpClient.Builder.class));
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }
}
