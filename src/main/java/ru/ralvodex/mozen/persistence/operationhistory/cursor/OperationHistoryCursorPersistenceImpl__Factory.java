/*
 * Toothpick factory for OperationHistoryCursorPersistenceImpl. It resolves the operationhistory
 * Database, which carries both cursor and transaction queries, from the scope and builds a new
 * implementation on every createInstance call.
 */
package ru.ralvodex.mozen.persistence.operationhistory.cursor;

import ru.ralvodex.mozen.persistence.operationhistory.Database;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for {@link OperationHistoryCursorPersistenceImpl}
 */
public final class OperationHistoryCursorPersistenceImpl__Factory implements Factory<OperationHistoryCursorPersistenceImpl> {
  @Override
  public OperationHistoryCursorPersistenceImpl createInstance(Scope scope) {
    // The transaction persistence factory requests the same Database type, so when the scope holds
    // a single instance, both implementations work on the same database.
    Database param1 = getTargetScope(scope).getInstance(Database.class);
    return new OperationHistoryCursorPersistenceImpl(param1);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * All flags are false, so this factory reports no singleton or releasable annotations for the
   * cursor persistence.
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
