package ru.ralvodex.mozen.persistence.operationhistory;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface OperationHistoryCursorQueries extends Transacter {

    Query<Operation_history_cursor> get_all();

    void delete_all();

    void delete(String balanceId);

    /**
     * Sets the stored cursor value on the row with this balance id.
     */
    void save(String balanceId, String cursor);
    Query<Operation_history_cursor> get(String balanceId);
}
