/*
 * Declares no queries; it only hands the SqlDriver to TransacterImpl, which supplies the
 * transaction methods.
 */
package ru.ralvodex.mozen.persistence.persistence;

import com.squareup.sqldelight.Transacter;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

final class DummyQueriesImpl extends TransacterImpl implements Transacter {

    public DummyQueriesImpl(SqlDriver driver) {
        super(driver);
    }
}
