package ru.ralvodex.mozen.persistence.operationhistory;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface OperationHistoryCursorQueries extends Transacter {

    Query selectAll();

    void deleteAll();

    void deleteById(String id);

    /**
     * Sets the stored cursor value on the row with this id.
     */
    void updateById(String id, String cursor);
    Query get(String exceptionId);
}
