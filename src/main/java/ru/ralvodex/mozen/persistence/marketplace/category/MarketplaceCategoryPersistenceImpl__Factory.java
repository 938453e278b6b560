/*
 * Toothpick factory for MarketplaceCategoryPersistenceImpl that takes the marketplace Database
 * from the scope and constructs a new implementation on each createInstance call. The discount
 * factory asks for the same Database type. All flags report false, and getTargetScope passes the
 * scope through.
 */
package ru.ralvodex.mozen.persistence.marketplace.category;

import ru.ralvodex.mozen.persistence.marketplace.Database;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for {@link MarketplaceCategoryPersistenceImpl}
 */
public final class MarketplaceCategoryPersistenceImpl__Factory implements Factory<MarketplaceCategoryPersistenceImpl> {
  @Override
  public MarketplaceCategoryPersistenceImpl createInstance(Scope scope) {
    // The marketplace Database declares no query accessors, so the implementation receives only a
    // transacter-capable database.
    Database param1 = getTargetScope(scope).getInstance(Database.class);
    return new MarketplaceCategoryPersistenceImpl(param1);
  }

  /**
   * A false value means no scope annotation is reported for this implementation, so the factory
   * itself does not tie it to a particular scope.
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
