/*
 * Builds AuthTokenPersistenceImpl for the Toothpick injector by fetching an EncryptedAppPreference
 * from the scope and passing it to the constructor. Every flag method returns false, so Toothpick
 * is told the class has no scope, singleton or releasable annotation.
 */
package ru.ralvodex.mozen.persistence.auth.token;

import ru.ralvodex.base.preference.EncryptedAppPreference;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthTokenPersistenceImpl__Factory implements Factory<AuthTokenPersistenceImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthTokenPersistenceImpl createInstance(Scope scope) {
    // The preference is resolved from the same scope the instance is requested from, because
    // getTargetScope returns that scope unchanged.
    return new AuthTokenPersistenceImpl(getTargetScope(scope).getInstance(EncryptedAppPreference.class));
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
