/*
 * Declares how gas balance rows are saved as a batch and observed as a coroutine Flow of the whole
 * list.
 */
package ru.ralvodex.mozen.persistence.balance.gas;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.persistence.balance.Gas_balance;

/**
 * Stored gas balances.
 */
public interface GasBalancePersistence {
  void saveAll(List<Gas_balance> list);

  Flow<List<Gas_balance>> allAsFlow();
}
