/*
 * SQLDelight transacter that exposes both operation-history query sets, transactions and cursors,
 * backed by one database.
 */
package ru.ralvodex.mozen.persistence.operationhistory;

import com.squareup.sqldelight.Transacter;

public interface Database extends Transacter {
    OperationHistoryTransactionQueries getTransactionQueries();
    OperationHistoryCursorQueries getCursorQueries();
}
