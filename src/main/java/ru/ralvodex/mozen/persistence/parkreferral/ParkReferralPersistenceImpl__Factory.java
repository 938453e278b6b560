/*
 * Toothpick factory for ParkReferralPersistenceImpl that takes this package's Database from the
 * scope and constructs a new implementation on each createInstance call. All annotation flags
 * report false.
 */
package ru.ralvodex.mozen.persistence.parkreferral;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for {@link ParkReferralPersistenceImpl}
 */
public final class ParkReferralPersistenceImpl__Factory implements Factory<ParkReferralPersistenceImpl> {
  @Override
  public ParkReferralPersistenceImpl createInstance(Scope scope) {
    // Written fully qualified because other persistence packages declare their own Database types.
    // getTargetScope leaves the scope unchanged, so the lookup starts there.
    ru.ralvodex.mozen.persistence.parkreferral.Database param1 = getTargetScope(scope).getInstance(ru.ralvodex.mozen.persistence.parkreferral.Database.class);
    return new ParkReferralPersistenceImpl(param1);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns false, so this factory reports no singleton annotation for the referral persistence.
   */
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
