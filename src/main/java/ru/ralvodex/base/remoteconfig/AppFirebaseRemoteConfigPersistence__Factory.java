/*
 * Toothpick factory that builds a new AppFirebaseRemoteConfigPersistence on each request, with no
 * dependencies. Every flag method returns false, so the instance is neither a singleton nor
 * scoped, and the given scope is used as is.
 */
package ru.ralvodex.base.remoteconfig;

import toothpick.Factory;
import toothpick.Scope;

public final class AppFirebaseRemoteConfigPersistence__Factory implements Factory<AppFirebaseRemoteConfigPersistence> {
  public AppFirebaseRemoteConfigPersistence createInstance(Scope scope) {
    return new AppFirebaseRemoteConfigPersistence();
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
