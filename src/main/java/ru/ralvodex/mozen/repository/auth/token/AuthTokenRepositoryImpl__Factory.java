/*
 * Builds an AuthTokenRepositoryImpl for Toothpick by pulling its single dependency, the
 * AuthTokenPersistence, from the scope the injection runs in. All five annotation flags return
 * false, so the factory itself requests no singleton, releasable or scope handling.
 */
package ru.ralvodex.mozen.repository.auth.token;

import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for AuthTokenRepositoryImpl: unscoped, a new instance per injection unless the binding makes it a
 * singleton.
 */
public final class AuthTokenRepositoryImpl__Factory implements Factory<AuthTokenRepositoryImpl> {
  @Override
  public AuthTokenRepositoryImpl createInstance(Scope scope) {
    // The target scope is the injecting scope itself, so AuthTokenPersistence must be bound there
    // or in a parent scope.
    Scope targetScope = getTargetScope(scope);
    AuthTokenPersistence authTokenPersistence = targetScope.getInstance(AuthTokenPersistence.class);
    return new AuthTokenRepositoryImpl(authTokenPersistence);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
}
