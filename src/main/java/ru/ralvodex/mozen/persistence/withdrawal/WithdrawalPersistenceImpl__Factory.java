/*
 * Toothpick factory for WithdrawalPersistenceImpl. It needs nothing from the scope, so
 * createInstance ignores its argument and calls the no-argument constructor.
 */
package ru.ralvodex.mozen.persistence.withdrawal;

import toothpick.Factory;
import toothpick.Scope;

public final class WithdrawalPersistenceImpl__Factory implements Factory<WithdrawalPersistenceImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public WithdrawalPersistenceImpl createInstance(Scope scope) {
    return new WithdrawalPersistenceImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope passes through unchanged, and every flag below is false, so reuse of one instance
    // comes only from the singleton() in WithdrawalPersistenceBindings.
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
