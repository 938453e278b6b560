/*
 * Toothpick factory that builds a FuelTopUpHintPersistenceImpl from the AppPreference in the given
 * scope.
 */
package ru.ralvodex.mozen.persistence.fuel.topup;

import ru.ralvodex.base.preference.AppPreference;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelTopUpHintPersistenceImpl__Factory implements Factory<FuelTopUpHintPersistenceImpl> {
  @Override
  public FuelTopUpHintPersistenceImpl createInstance(Scope scope) {
    // getTargetScope returns the incoming scope as is, so the lookup uses that scope directly, and
    // a missing AppPreference binding fails here.
    AppPreference preference = getTargetScope(scope).getInstance(AppPreference.class);
    return new FuelTopUpHintPersistenceImpl(preference);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // With every flag false, this factory adds no scoping or caching, and each call builds a new
    // object.
    return false;
  }
}
