package ru.ralvodex.mozen.persistence.balance.park;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM;
import ru.ralvodex.mozen.persistence.balance.Withdraw_fuel_limits;

/**
 * Stored fuel withdrawal limits, one row per balance.
 */
public interface WithdrawFuelLimitPersistence {
  Flow<Withdraw_fuel_limits> get(String balanceId);

  Flow<List<Withdraw_fuel_limits>> all();

  /**
   * Reads the current row at once; null when no limits are stored for this balance.
   */
  Withdraw_fuel_limits selectLimits(String balanceId);

  void insertLimits(String balanceId, List<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM> withdrawFuelLimitsUiFields);
}
