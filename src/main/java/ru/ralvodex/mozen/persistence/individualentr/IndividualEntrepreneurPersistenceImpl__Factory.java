/*
 * Toothpick factory for IndividualEntrepreneurPersistenceImpl that resolves this package's
 * Database from the scope and builds one new implementation per createInstance call. Every flag
 * below is false.
 */
package ru.ralvodex.mozen.persistence.individualentr;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for {@link IndividualEntrepreneurPersistenceImpl}
 */
public final class IndividualEntrepreneurPersistenceImpl__Factory implements Factory<IndividualEntrepreneurPersistenceImpl> {
  @Override
  public IndividualEntrepreneurPersistenceImpl createInstance(Scope scope) {
    // Written fully qualified because other persistence packages declare their own Database types.
    // The lookup goes through getTargetScope, which here is simply the scope passed in.
    ru.ralvodex.mozen.persistence.individualentr.Database param1 = getTargetScope(scope).getInstance(ru.ralvodex.mozen.persistence.individualentr.Database.class);
    return new IndividualEntrepreneurPersistenceImpl(param1);
  }

  /**
   * Because this flag is false, singleton behaviour for this implementation comes from the
   * singleton() call in IndividualEntrepreneurPersistenceBindings rather than from the factory.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
