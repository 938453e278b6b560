/*
 * Models a park balance row with twenty-one columns, several of which hold network models or
 * lists. Its Adapter bundles the converters those columns need, and toString prints every column
 * on its own line.
 */
package ru.ralvodex.mozen.persistence.balance

import com.squareup.sqldelight.ColumnAdapter
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.adapter.JsonColumnAdapter
import ru.ralvodex.mozen.persistence.adapter.JsonListColumnAdapter

/**
 * Four columns are nullable: withdrawal_restricted_reason, balance_topup_bank_name, fuel_services
 * and balance_topup_bank_names_list. requisite_type, aggregator_type and the Booleans get no entry
 * in Adapter.
 */
data class Park_balance(
  val id: String,
  val pard_id: String,
  val name: String,
  val inn: String,
  val balance: Money,
  val min_balance: Money,
  val requisite_limits: List<GetBillingBalancesResultNM.RequisiteLimitsNM>,
  val requisite_type: RequisiteType,
  val aggregator_type: AggregatorType,
  val withdrawal_restricted_reason: GetBillingBalancesResultNM.RestrictedReasonNM?,
  val balance_details_ui_field: List<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM>,
  val account_state_ui_field: List<GetBillingBalancesResultNM.AccountStateUiFieldNM>,
  val is_gas_top_up_allowed: Boolean,
  val is_non_resident_withdraw_allowed: Boolean,
  val balance_topup_bank_name: String?,
  val sbp_available: Boolean,
  val fuel_services: List<String>?,
  val aggregator_driver_id: String,
  val round_to_rub: Boolean,
  val balance_topup_bank_names_list: List<String>?,
  val employment_type: String
) {
  /**
   * trimMargin strips each line up to and including its leading '|' and drops the blank first and
   * last lines. The output therefore starts with "Park_balance [" and shows each column as an
   * indented "name: value", with null printed as "null".
   */
  override fun toString(): String {
    return """
      |Park_balance [
      |  id: $id
      |  pard_id: $pard_id
      |  name: $name
      |  inn: $inn
      |  balance: $balance
      |  min_balance: $min_balance
      |  requisite_limits: $requisite_limits
      |  requisite_type: $requisite_type
      |  aggregator_type: $aggregator_type
      |  withdrawal_restricted_reason: $withdrawal_restricted_reason
      |  balance_details_ui_field: $balance_details_ui_field
      |  account_state_ui_field: $account_state_ui_field
      |  is_gas_top_up_allowed: $is_gas_top_up_allowed
      |  is_non_resident_withdraw_allowed: $is_non_resident_withdraw_allowed
      |  balance_topup_bank_name: $balance_topup_bank_name
      |  sbp_available: $sbp_available
      |  fuel_services: $fuel_services
      |  aggregator_driver_id: $aggregator_driver_id
      |  round_to_rub: $round_to_rub
      |  balance_topup_bank_names_list: $balance_topup_bank_names_list
      |  employment_type: $employment_type
      |]
    """.trimMargin()
  }

  /**
   * Holds eight converters. Two ColumnAdapter<Money, String> serve balance and min_balance, and
   * one JsonColumnAdapter serves the nullable restricted reason. The other five are
   * JsonListColumnAdapters, one per list column, and fuel_services and
   * balance_topup_bank_names_list both use String elements.
   */
  class Adapter(
    val balanceAdapter: ColumnAdapter<Money, String>,
    val minBalanceAdapter: ColumnAdapter<Money, String>,
    val requisiteLimitsAdapter: JsonListColumnAdapter<GetBillingBalancesResultNM.RequisiteLimitsNM>,
    val restrictedReasonAdapter: JsonColumnAdapter<GetBillingBalancesResultNM.RestrictedReasonNM>,
    val balanceDetailsUiFieldsAdapter: JsonListColumnAdapter<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM>,
    val accountStateUiFieldsAdapter: JsonListColumnAdapter<GetBillingBalancesResultNM.AccountStateUiFieldNM>,
    val fuelServicesAdapter: JsonListColumnAdapter<String>,
    val balanceTopupBankNamesAdapter: JsonListColumnAdapter<String>
  )
}
