/*
 * Declares operations on stored Tinkoff bindings keyed by bindingId: select all or one, delete all
 * or one, and insert.
 */
package ru.ralvodex.mozen.persistence.requisite;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import org.threeten.bp.YearMonth;

public interface TinkoffBindingRequsiteQueries extends Transacter {

    Query<Tinkoff_binding_requsite> selectAll();

    void deleteAll();

    void deleteById(String bindingId);

    Query<Tinkoff_binding_requsite> get(String bindingId);

    /**
     * expiryDate is a YearMonth, so no day of expiry is kept.
     */
    void insertBinding(String bindingId,
                       String maskedPan,
                       YearMonth expiryDate);
}
