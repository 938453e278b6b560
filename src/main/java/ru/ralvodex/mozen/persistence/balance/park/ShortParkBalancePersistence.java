package ru.ralvodex.mozen.persistence.balance.park;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.persistence.balance.Short_park_balance;

/**
 * Stored short park balances.
 */
public interface ShortParkBalancePersistence {
  void saveAll(List<Short_park_balance> list);

  /**
   * Emits the balance each time it changes; nothing is emitted while no row has this id.
   */
  Flow<Short_park_balance> get(String id);

  Flow<List<Short_park_balance>> getAll();
}
