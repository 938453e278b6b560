/*
 * Declares a single SQLDelight query that reads one marketplace balance row by id.
 */
package ru.ralvodex.mozen.persistence.balance;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface MarketplaceBalanceQueries extends Transacter {
  Query<Marketplace_balance> get(String id);

}
