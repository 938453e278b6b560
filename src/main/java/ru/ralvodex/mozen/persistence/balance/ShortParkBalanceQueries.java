package ru.ralvodex.mozen.persistence.balance;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.List;

import ru.ralvodex.mozen.domain.entity.balance.AggregatorType;
import ru.ralvodex.mozen.domain.entity.money.Money;

/**
 * Queries for the reduced park balance view, keyed by parkId.
 */
public interface ShortParkBalanceQueries extends Transacter {
  Query<Short_park_balance> selectAll();

  Query<Short_park_balance> get(String id);

  /**
   * The fuelServices list and the Money and AggregatorType values are stored through column
   * adapters.
   */
  void insert(String id, String parkId, String name, Money balance, AggregatorType aggregatorType,
              List<String> fuelServices);

}
