/*
 * Toothpick factory that builds a DatabaseCleanerImpl from a SqlDriver and a Database, both taken
 * from the scope it is given.
 */
package ru.ralvodex.mozen.persistence.cleaner;

import com.squareup.sqldelight.db.SqlDriver;

import ru.ralvodex.mozen.persistence.Database;

import toothpick.Factory;
import toothpick.Scope;

public final class DatabaseCleanerImpl__Factory implements Factory<DatabaseCleanerImpl> {
  @Override
  public DatabaseCleanerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups use the same target scope, so a missing binding for either type fails before
    // the constructor runs.
    SqlDriver driver = targetScope.getInstance(SqlDriver.class);
    Database database = targetScope.getInstance(Database.class);
    return new DatabaseCleanerImpl(driver, database);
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

  /**
   * All five flags report false, so the factory asks for no scoping or caching and each call
   * builds a new cleaner.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
