package ru.ralvodex.mozen.persistence.balance.park;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.persistence.balance.Park_balance;

/**
 * Stored park balances.
 */
public interface ParkBalancePersistence {
  void saveAll(List<Park_balance> list);

  /**
   * Emits the balance each time it changes; nothing is emitted while no row has this id.
   */
  Flow<Park_balance> get(String id);

  Flow<List<Park_balance>> getAll();
}
