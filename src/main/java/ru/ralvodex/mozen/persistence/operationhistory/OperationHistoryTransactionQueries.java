/*
 * Query contract for operation-history transactions, where every read and delete is keyed by
 * balance id.
 */
package ru.ralvodex.mozen.persistence.operationhistory;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import org.threeten.bp.LocalDateTime;

import ru.ralvodex.mozen.domain.entity.money.Money;

public interface OperationHistoryTransactionQueries extends Transacter {

    /**
     * Returns a Query rather than a number, so the caller must run it to get the count.
     */
    Query<Long> count(String balanceId);

    /**
     * The amount and createAt arguments take the domain types Money and LocalDateTime, unlike the
     * string and boolean columns.
     */
    void insert(String id, String balanceId, String title, boolean isPositive, String iconId, Money amount,
            String amountHighlightColor, String status, String statusHighlightColor, LocalDateTime createAt);

    void delete_all();

    void delete(String balanceId);

    Query<Operation_history_transaction> get(String balanceId);
}
