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
  Query selectAll();

  Query get(String parkId);

  /**
   * The parameter order must match the columns of the generated insert statement. The list-valued
   * arguments, Money, the enums and the restricted reason all need column adapters. Referral
   * references are stored as one JSON string.
   */
  void insert(String parkId, String name, String imageUrl, String typeTitle, Money balance, Money paymentLimit,
              List customerId, RequisiteType requisitesGroupKey, AggregatorType type,
              GetBillingBalancesResultNM.RestrictedReasonNM restrictedReason, List providerAccount,
              List suppliesGroupKey, boolean isActive, boolean enabled, String forbidReason,
              boolean verificationByPhotoIsNeeded, List supportedCurrencies,
              String warningMessage, boolean doNotUseOwnBudget, List marketplaceGroupKey, String referralReferencesJson);

}
