/*
 * Builds BalancePersistenceImpl for Toothpick, supplying the balance package's Database from the
 * requesting scope. All five flag methods return false, so no scope, singleton or releasable
 * annotation is reported.
 */
package ru.ralvodex.mozen.persistence.balance.common;

import ru.ralvodex.mozen.persistence.balance.Database;

import toothpick.Factory;
import toothpick.Scope;

public final class BalancePersistenceImpl__Factory implements Factory<BalancePersistenceImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public BalancePersistenceImpl createInstance(Scope scope) {
    // Database here is the balance interface imported above, not the cache registry interface of
    // the same name.
    return new BalancePersistenceImpl(getTargetScope(scope).getInstance(Database.class));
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
