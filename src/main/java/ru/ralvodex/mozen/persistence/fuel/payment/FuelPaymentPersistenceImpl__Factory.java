/*
 * Toothpick factory that builds a FuelPaymentPersistenceImpl around the AppPreference found in the
 * given scope.
 */
package ru.ralvodex.mozen.persistence.fuel.payment;

import ru.ralvodex.base.preference.AppPreference;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelPaymentPersistenceImpl__Factory implements Factory<FuelPaymentPersistenceImpl> {
  @Override
  public FuelPaymentPersistenceImpl createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so AppPreference is resolved from that scope or,
    // through Toothpick lookup, from its parents.
    AppPreference preference = getTargetScope(scope).getInstance(AppPreference.class);
    return new FuelPaymentPersistenceImpl(preference);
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
    // All flags are false, so every createInstance call constructs a new instance.
    return false;
  }
}
