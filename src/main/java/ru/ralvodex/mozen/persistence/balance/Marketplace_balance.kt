/*
 * Pairs an id with a Money balance; its Adapter holds the single Money-to-String converter for
 * that column.
 */
package ru.ralvodex.mozen.persistence.balance

import com.squareup.sqldelight.ColumnAdapter
import ru.ralvodex.mozen.domain.entity.money.Money

data class Marketplace_balance(
  val id: String,
  val balance: Money
) {
  override fun toString(): String {
    return """
      |Marketplace_balance [
      |  id: $id
      |  balance: $balance
      |]
    """.trimMargin()
  }

  class Adapter(
    val balanceAdapter: ColumnAdapter<Money, String>
  )
}
