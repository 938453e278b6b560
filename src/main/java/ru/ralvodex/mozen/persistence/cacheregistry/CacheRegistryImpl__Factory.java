/*
 * Creates CacheRegistryImpl for Toothpick, giving it a Database resolved from the requesting
 * scope; every flag method returns false, so no scope, singleton or releasable annotation is
 * declared.
 */
package ru.ralvodex.mozen.persistence.cacheregistry;

import toothpick.Factory;
import toothpick.Scope;

public final class CacheRegistryImpl__Factory implements Factory<CacheRegistryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public CacheRegistryImpl createInstance(Scope scope) {
    // With no import for Database, this names the cacheregistry package's own Database, not the
    // balance one.
    return new CacheRegistryImpl(getTargetScope(scope).getInstance(Database.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
