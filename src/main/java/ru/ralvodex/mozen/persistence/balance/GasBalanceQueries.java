/*
 * Declares the SQLDelight queries of the gas balance table: read every row, read one row by id,
 * and insert one row.
 */
package ru.ralvodex.mozen.persistence.balance;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.List;

import ru.ralvodex.mozen.domain.entity.money.Money;

public interface GasBalanceQueries extends Transacter {
  Query<Gas_balance> get_all();

  Query<Gas_balance> get(String id);

  /**
   * The Money value and the two Money lists are stored through column adapters.
   */
  void insert(String id, Money balance,
              List<Money> topUpSuggestions, List<Money> paymentSuggestions, String orderId);

}
