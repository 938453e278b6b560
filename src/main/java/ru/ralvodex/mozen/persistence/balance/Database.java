/*
 * Groups the five balance query objects behind one SQLDelight transacter, so callers reach every
 * balance table through a single database handle.
 */
package ru.ralvodex.mozen.persistence.balance;

import com.squareup.sqldelight.Transacter;

public interface Database extends Transacter {
  ShortParkBalanceQueries getShortParkBalanceQueries();

  WithdrawFuelLimitsQueries getWithdrawFuelLimitsQueries();

  GasBalanceQueries getGasBalanceQueries();

  ParkBalanceQueries getParkBalanceQueries();

  MarketplaceBalanceQueries getMarketplaceBalanceQueries();

}
