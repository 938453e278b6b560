/*
 * Toothpick factory that wraps the Database found in the given scope in a new DatabaseProvider.
 */
package ru.ralvodex.mozen.persistence.di;

import ru.ralvodex.mozen.persistence.Database;

import toothpick.Factory;
import toothpick.Scope;

public final class DatabaseProvider__Factory implements Factory<DatabaseProvider> {
  @Override
  public DatabaseProvider createInstance(Scope scope) {
    // This is the persistence-level Database, not the one in the fuel package, so the scope must
    // hold a binding for ru.ralvodex.mozen.persistence.Database.
    Database database = getTargetScope(scope).getInstance(Database.class);
    return new DatabaseProvider(database);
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
