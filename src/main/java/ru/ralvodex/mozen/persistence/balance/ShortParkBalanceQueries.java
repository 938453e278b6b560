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
  Query selectAll();

  Query get(String parkId);

  /**
   * The fuelBackIds list and the Money and AggregatorType values are stored through column
   * adapters.
   */
  void insert(String parkId, String name, String imageUrl, Money balance, AggregatorType type,
              List fuelBackIds);

}
