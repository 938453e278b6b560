/*
 * Creates ParkBalancePersistenceImpl for Toothpick with the balance Database resolved from the
 * scope it is asked in. The five flag methods all return false, meaning no scope, singleton or
 * releasable annotation is declared.
 */
package ru.ralvodex.mozen.persistence.balance.park;

import ru.ralvodex.mozen.persistence.balance.Database;

import toothpick.Factory;
import toothpick.Scope;

public final class ParkBalancePersistenceImpl__Factory implements Factory<ParkBalancePersistenceImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public ParkBalancePersistenceImpl createInstance(Scope scope) {
    // The constructor receives only the Database, looked up in the same scope because
    // getTargetScope returns its argument.
    return new ParkBalancePersistenceImpl(getTargetScope(scope).getInstance(Database.class));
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
