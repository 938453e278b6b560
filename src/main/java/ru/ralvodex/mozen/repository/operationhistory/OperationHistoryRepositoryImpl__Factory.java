/*
 * Supplies OperationHistoryRepositoryImpl to Toothpick. createInstance fetches five collaborators
 * from the caller's scope: the API, the cursor and transaction persistences, the balance
 * persistence and the cache registry. It hands them to the constructor in that order.
 * getTargetScope returns its argument unchanged, and all annotation checks return false, so this
 * factory neither caches nor scopes what it builds.
 */
package ru.ralvodex.mozen.repository.operationhistory;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.balance.common.BalancePersistence;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;
import ru.ralvodex.mozen.persistence.operationhistory.cursor.OperationHistoryCursorPersistence;
import ru.ralvodex.mozen.persistence.operationhistory.operation.OperationHistoryTransactionPersistence;

import toothpick.Factory;
import toothpick.Scope;

public final class OperationHistoryRepositoryImpl__Factory implements Factory<OperationHistoryRepositoryImpl> {
  @Override
  public OperationHistoryRepositoryImpl createInstance(Scope scope) {
    // If any dependency cannot be resolved, the exception from getInstance ends creation before
    // the constructor runs, and no partial repository is built.
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi api = targetScope.getInstance(ru.ralvodex.mozen.data.network.api.AuthorizedApi.class);
    OperationHistoryCursorPersistence cursorPersistence = targetScope.getInstance(ru.ralvodex.mozen.persistence.operationhistory.cursor.OperationHistoryCursorPersistence.class);
    OperationHistoryTransactionPersistence transactionPersistence = targetScope.getInstance(ru.ralvodex.mozen.persistence.operationhistory.operation.OperationHistoryTransactionPersistence.class);
    BalancePersistence balancePersistence = targetScope.getInstance(ru.ralvodex.mozen.persistence.balance.common.BalancePersistence.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry.class);
    // The argument order mirrors the constructor: api, cursorPersistence, transactionPersistence,
    // balancePersistence, cacheRegistry. A new constructor parameter needs a matching lookup
    // above.
    return new OperationHistoryRepositoryImpl(api, cursorPersistence, transactionPersistence, balancePersistence, cacheRegistry);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope rootScope) {
    return rootScope;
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
}
