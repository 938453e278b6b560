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
  val top_up_suggestions: List<Long>,
  val payment_suggestions: List<Long>,
  val orderId: String?
) {
  override fun toString(): String {
    return """
      |Gas_balance [
      |  id: $id
      |  balance: $balance
      |  top_up_suggestions: $top_up_suggestions
      |  payment_suggestions: $payment_suggestions
      |  orderId: $orderId
      |]
    """.trimMargin()
  }

  /**
   * Supplies the column adapters that turn Money and List<Long> into text and back; id and orderId
   * need none.
   */
  class Adapter(
    val balanceAdapter: ColumnAdapter<Money, String>,
    val top_up_suggestionsAdapter: ColumnAdapter<List<Long>, String>,
    val payment_suggestionsAdapter: ColumnAdapter<List<Long>, String>
  )
}
