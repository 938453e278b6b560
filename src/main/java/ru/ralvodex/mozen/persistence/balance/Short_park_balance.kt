/*
 * Holds a six-column park balance row: id, park_id, name, a Money balance, an aggregator type and
 * an optional fuel services list.
 */
package ru.ralvodex.mozen.persistence.balance

import com.squareup.sqldelight.ColumnAdapter
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.adapter.JsonListColumnAdapter

data class Short_park_balance(
  val id: String,
  val park_id: String,
  val name: String,
  val balance: Money,
  val aggregator_type: AggregatorType,
  val fuel_services: List<String>?
) {
  override fun toString(): String {
    return """
      |Short_park_balance [
      |  id: $id
      |  park_id: $park_id
      |  name: $name
      |  balance: $balance
      |  aggregator_type: $aggregator_type
      |  fuel_services: $fuel_services
      |]
    """.trimMargin()
  }

  /**
   * Only balance and the nullable fuel_services list get converters; aggregator_type has none
   * here.
   */
  class Adapter(
    val balanceAdapter: ColumnAdapter<Money, String>,
    val fuelServicesAdapter: JsonListColumnAdapter<String>
  )
}
