/*
 * Constructs MarketplaceBalancePersistenceImpl for Toothpick, passing it the balance Database
 * taken from the requesting scope. Since every flag method returns false, the class reports no
 * scope, singleton or releasable annotation.
 */
package ru.ralvodex.mozen.persistence.balance.marketplace;

import ru.ralvodex.mozen.persistence.balance.Database;

import toothpick.Factory;
import toothpick.Scope;

public final class MarketplaceBalancePersistenceImpl__Factory implements Factory<MarketplaceBalancePersistenceImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public MarketplaceBalancePersistenceImpl createInstance(Scope scope) {
    // getTargetScope is called first, so if it ever returned a different scope the Database would
    // be taken from that scope instead.
    return new MarketplaceBalancePersistenceImpl(getTargetScope(scope).getInstance(Database.class));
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
