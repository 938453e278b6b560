package ru.ralvodex.mozen.persistence.balance

import ru.ralvodex.mozen.persistence.adapter.JsonListColumnAdapter

/**
 * UI field list for fuel withdrawal limits, keyed by balanceId.
 */
data class Withdraw_fuel_limits(
  val balanceId: String,
  val withdraw_fuel_limits_ui_fields: List<*>
) {
  override fun toString(): String {
    return """
      |Withdraw_fuel_limits [
      |  balanceId: $balanceId
      |  withdraw_fuel_limits_ui_fields: $withdraw_fuel_limits_ui_fields
      |]
    """.trimMargin()
  }

  /**
   * The field list is stored as JSON text.
   */
  class Adapter(
    val withdraw_fuel_limits_ui_fieldsAdapter: JsonListColumnAdapter<*>
  )
}
