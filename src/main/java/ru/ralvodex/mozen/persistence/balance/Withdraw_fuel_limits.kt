/*
 * Ties a balance id to a list of UI field models for fuel withdrawal limits. The Adapter holds the
 * single converter for that list column.
 */
package ru.ralvodex.mozen.persistence.balance

import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.persistence.adapter.JsonListColumnAdapter

data class Withdraw_fuel_limits(
  val balanceId: String,
  val withdrawFuelLimitsUiFields: List<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM>
) {
  /**
   * The printed label is snake_case while the property name is camelCase.
   */
  override fun toString(): String {
    return """
      |Withdraw_fuel_limits [
      |  balanceId: $balanceId
      |  withdraw_fuel_limits_ui_fields: $withdrawFuelLimitsUiFields
      |]
    """.trimMargin()
  }

  class Adapter(
    val columnAdapter: JsonListColumnAdapter<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM>
  )
}
