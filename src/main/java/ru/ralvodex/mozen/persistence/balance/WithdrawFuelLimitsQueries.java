package ru.ralvodex.mozen.persistence.balance;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.List;

/**
 * Queries for fuel withdrawal limits, grouped by parkId.
 */
public interface WithdrawFuelLimitsQueries extends Transacter {
  Query selectAll();

  Query selectLimits(String parkId);

  /**
   * Stores the whole list of limits for one park in a single call.
   */
  void insertLimits(String parkId, List withdrawFuelLimits);

}
