package ru.ralvodex.mozen.persistence.balance

import com.squareup.sqldelight.ColumnAdapter
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Row type for the gas balance table; balance and both suggestion lists are stored as strings
 * through Adapter.
 */
data class Gas_balance(
  val id: String,
  val balance: Money,
  val topUpSuggestions: List<Money>,
  val paymentSuggestions: List<Money>,
  val orderId: String?
) {
  override fun toString(): String {
    return """
      |Gas_balance [
      |  id: $id
      |  balance: $balance
      |  top_up_suggestions: $topUpSuggestions
      |  payment_suggestions: $paymentSuggestions
      |  orderId: $orderId
      |]
    """.trimMargin()
  }

  /**
   * Supplies the column adapters that turn Money and List<Money> into text and back; id and orderId
   * need none.
   */
  class Adapter(
    val balanceAdapter: ColumnAdapter<Money, String>,
    val topUpSuggestionsAdapter: ColumnAdapter<List<Money>, String>,
    val paymentSuggestionsAdapter: ColumnAdapter<List<Money>, String>
  )
}
