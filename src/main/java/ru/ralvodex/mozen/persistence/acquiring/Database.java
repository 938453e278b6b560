/*
 * The acquiring part of the database, giving card binding queries and transactions.
 */
package ru.ralvodex.mozen.persistence.acquiring;

import com.squareup.sqldelight.Transacter;

public interface Database extends Transacter {
  AcquiringBindingQueries getAcquiringBindingQueries();
}
