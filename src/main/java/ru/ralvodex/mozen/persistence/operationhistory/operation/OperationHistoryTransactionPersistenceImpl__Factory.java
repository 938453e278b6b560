/*
 * Toothpick factory for OperationHistoryTransactionPersistenceImpl that resolves the
 * operationhistory Database from the scope and passes it to the constructor. Each createInstance
 * call builds a new object.
 */
package ru.ralvodex.mozen.persistence.operationhistory.operation;

import ru.ralvodex.mozen.persistence.operationhistory.Database;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for {@link OperationHistoryTransactionPersistenceImpl}
 */
public final class OperationHistoryTransactionPersistenceImpl__Factory implements Factory<OperationHistoryTransactionPersistenceImpl> {
  @Override
  public OperationHistoryTransactionPersistenceImpl createInstance(Scope scope) {
    // This is the same Database type that the cursor factory requests; it exposes both
    // getTransactionQueries and getCursorQueries.
    Database param1 = getTargetScope(scope).getInstance(Database.class);
    return new OperationHistoryTransactionPersistenceImpl(param1);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * With every flag false, the factory reports no singleton or scope annotation, so any sharing of
   * instances has to be configured outside this factory.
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
