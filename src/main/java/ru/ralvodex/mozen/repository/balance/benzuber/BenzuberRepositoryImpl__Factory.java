/*
 * Creates a BenzuberRepositoryImpl from the app preferences and the authorized API bound in the
 * injecting scope. Every annotation flag returns false, so the factory itself asks for no caching
 * or scoping.
 */
package ru.ralvodex.mozen.repository.balance.benzuber;

import ru.ralvodex.base.preference.AppPreference;
import ru.ralvodex.mozen.data.network.api.AuthorizedApi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for BenzuberRepositoryImpl: unscoped, a new instance per injection unless the binding makes it a
 * singleton.
 */
public final class BenzuberRepositoryImpl__Factory implements Factory<BenzuberRepositoryImpl> {
  @Override
  public BenzuberRepositoryImpl createInstance(Scope scope) {
    // The target scope is the one passed in, so AppPreference and AuthorizedApi are looked up from
    // there, falling back to parent scopes.
    Scope targetScope = getTargetScope(scope);
    AppPreference appPreference = targetScope.getInstance(AppPreference.class);
    AuthorizedApi authorizedApi = targetScope.getInstance(AuthorizedApi.class);
    // The preferences come before the API, matching the constructor's parameter order.
    return new BenzuberRepositoryImpl(appPreference, authorizedApi);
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
