package ru.ralvodex.mozen.persistence.requisite;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import org.threeten.bp.YearMonth;

/**
 * Queries for card requisites, keyed by id.
 */
public interface CardRequisiteQueries extends Transacter {

    /**
     * expires is a YearMonth, so only the year and month of expiry are kept; arguments are bound
     * by position.
     */
    void insertCard(String id,
                    String name,
                    String bankName,
                    String pan,
                    YearMonth expires,
                    boolean isDefault);

    Query<Card_requisite> getAll();

    void deleteById(String id);

    void deleteAll();

    /**
     * Returns a Query for one id, read only when the caller runs it.
     */
    Query<Card_requisite> get(String id);
}
