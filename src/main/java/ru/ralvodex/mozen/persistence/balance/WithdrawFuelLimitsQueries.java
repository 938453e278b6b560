package ru.ralvodex.mozen.persistence.balance;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.List;

import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM;

/**
 * Queries for fuel withdrawal limits, grouped by balanceId.
 */
public interface WithdrawFuelLimitsQueries extends Transacter {
  Query<Withdraw_fuel_limits> selectAll();

  Query<Withdraw_fuel_limits> selectLimits(String balanceId);

  /**
   * Stores the whole list of limits for one balance in a single call.
   */
  void insertLimits(String balanceId, List<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM> withdrawFuelLimitsUiFields);

}
