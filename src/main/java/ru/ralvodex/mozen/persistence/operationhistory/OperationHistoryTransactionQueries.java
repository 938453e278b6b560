package ru.ralvodex.mozen.persistence.operationhistory;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import org.threeten.bp.LocalDateTime;

import ru.ralvodex.mozen.domain.entity.money.Money;

public interface OperationHistoryTransactionQueries extends Transacter {

    /**
     * Returns a Query, so the rows are read only when it is run.
     */
    Query selectById(String id);

    /**
     * The amount is passed as Money and the date as LocalDateTime, so converting them to columns
     * is left to the implementation.
     */
    void insert(String id, String type, String title, boolean income, String subtitle, Money amount,
            String status, String category, String icon, LocalDateTime date);

    void deleteAll();

    void deleteById(String id);

    Query get(String exceptionId);
}
