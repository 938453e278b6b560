/*
 * Adds two operations to Transacter for stored FAQ entries: insert one entry from five String
 * fields, and select all entries.
 */
package ru.ralvodex.mozen.persistence.support;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface SupportFaqQueries extends Transacter {

    void insertFaq(String id,
                   String title,
                   String description,
                   String icon,
                   String url);

    Query<Support_faq> selectAll();
}
