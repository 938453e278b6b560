package ru.ralvodex.mozen.persistence.balance;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.List;

import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM;
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType;
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType;
import ru.ralvodex.mozen.domain.entity.money.Money;

/**
 * Queries for full park balances, with each row keyed by parkId.
 */
public interface ParkBalanceQueries extends Transacter {
  Query<Park_balance> get_all();

  Query<Park_balance> get(String id);

  /**
   * The parameter order must match the columns of the generated insert statement. The list-valued
   * arguments, Money, the enums and the restricted reason all need column adapters. The bank
   * names list is stored as one JSON string.
   */
  void insert(String id, String pardId, String name, String inn, Money balance, Money minBalance,
              List<GetBillingBalancesResultNM.RequisiteLimitsNM> requisiteLimits, RequisiteType requisiteType, AggregatorType aggregatorType,
              GetBillingBalancesResultNM.RestrictedReasonNM restrictedReason, List<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM> balanceDetailsUiFields,
              List<GetBillingBalancesResultNM.AccountStateUiFieldNM> accountStateUiFields, boolean isGasTopUpAllowed, boolean isNonResidentWithdrawAllowed, String balanceTopupBankName,
              boolean sbpAvailable, List<String> fuelServices,
              String aggregatorDriverId, boolean roundToRub, List<String> balanceTopupBankNames, String employmentType);

}
