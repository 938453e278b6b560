/*
 * Toothpick factory that builds a FuelStationPersistenceImpl around the fuel Database resolved
 * from the given scope.
 */
package ru.ralvodex.mozen.persistence.fuel.station;

import ru.ralvodex.mozen.persistence.fuel.Database;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelStationPersistenceImpl__Factory implements Factory<FuelStationPersistenceImpl> {
  @Override
  public FuelStationPersistenceImpl createInstance(Scope scope) {
    // The imported Database is the fuel package's interface, so the scope needs a binding for that
    // type and not for the persistence-level one.
    Database database = getTargetScope(scope).getInstance(Database.class);
    return new FuelStationPersistenceImpl(database);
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
    return false;
  }
}
