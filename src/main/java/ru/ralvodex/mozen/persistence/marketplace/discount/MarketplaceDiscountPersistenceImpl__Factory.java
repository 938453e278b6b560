/*
 * Toothpick factory for MarketplaceDiscountPersistenceImpl that resolves the marketplace Database
 * from the scope and constructs a new implementation per createInstance call. The category factory
 * asks for the same Database type, and every flag here returns false.
 */
package ru.ralvodex.mozen.persistence.marketplace.discount;

import ru.ralvodex.mozen.persistence.marketplace.Database;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for {@link MarketplaceDiscountPersistenceImpl}
 */
public final class MarketplaceDiscountPersistenceImpl__Factory implements Factory<MarketplaceDiscountPersistenceImpl> {
  @Override
  public MarketplaceDiscountPersistenceImpl createInstance(Scope scope) {
    // getTargetScope returns its argument, so the Database is looked up in the scope handed to
    // createInstance.
    Database param1 = getTargetScope(scope).getInstance(Database.class);
    return new MarketplaceDiscountPersistenceImpl(param1);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * With this false and no provides-singleton flag either, the factory reports no singleton
   * annotation, so repeated calls each build a fresh object.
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
