/*
 * Toothpick factory that builds a FuelTypePersistenceImpl by taking a Database from the given
 * scope and passing it to the constructor. Each createInstance call constructs a new object, and
 * every annotation flag reports false.
 */
package ru.ralvodex.mozen.persistence.fuel.type;

import ru.ralvodex.mozen.persistence.fuel.Database;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for {@link FuelTypePersistenceImpl}
 */
public final class FuelTypePersistenceImpl__Factory implements Factory<FuelTypePersistenceImpl> {
  @Override
  public FuelTypePersistenceImpl createInstance(Scope scope) {
    // This is the Database type imported from the fuel package. getTargetScope returns the scope
    // unchanged, so the lookup starts in the caller's scope.
    Database param1 = getTargetScope(scope).getInstance(Database.class);
    return new FuelTypePersistenceImpl(param1);
  }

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
