/*
 * Adds no queries of its own; the constructor passes the SqlDriver to TransacterImpl, which
 * supplies the transaction methods.
 */
package ru.ralvodex.mozen.persistence.persistence;

import com.squareup.sqldelight.Transacter;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

final class MarketplaceDiscountQueriesImpl extends TransacterImpl implements Transacter {

    public MarketplaceDiscountQueriesImpl(SqlDriver driver) {
        super(driver);
    }
}
