/*
 * Holds one park referral row: its texts, link, park ids and aggregator type. Only hashCode and
 * toString are written by hand, so equals stays the generated one over all ten fields. The nested
 * Adapter carries the column adapters that turn park_ids and aggregator_type to and from their
 * stored String columns.
 */
package ru.ralvodex.mozen.persistence.parkreferral

import com.squareup.sqldelight.ColumnAdapter
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType

data class Park_referral(
    val id: String,
    val parkInn: String,
    val parkName: String,
    val title: String,
    val description_short: String,
    val descriptionFull: String,
    val button: String,
    val link: String,
    val park_ids: List<String>,
    val aggregator_type: AggregatorType
) {
    // Hashes the fields in the same order as toString lists them
    override fun hashCode(): Int {
        var result = id.hashCode()
        // A List hash depends on element order, so the same park ids stored in a different order
        // give a different hash.
        result = result * 31 + park_ids.hashCode()
        result = result * 31 + parkInn.hashCode()
        result = result * 31 + parkName.hashCode()
        result = result * 31 + aggregator_type.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + description_short.hashCode()
        result = result * 31 + descriptionFull.hashCode()
        result = result * 31 + button.hashCode()
        result = result * 31 + link.hashCode()
        return result
    }

    /**
     * trimMargin cuts each line up to and including its leading bar and drops the blank first and
     * last lines; some labels, such as park_inn, differ from the property names.
     */
    override fun toString(): String = """
  |Park_referral [
  |  id: $id
  |  park_ids: $park_ids
  |  park_inn: $parkInn
  |  park_name: $parkName
  |  aggregator_type: $aggregator_type
  |  title: $title
  |  description_short: $description_short
  |  description_full: $descriptionFull
  |  button: $button
  |  link: $link
  |]
  """.trimMargin()

    class Adapter(
        val park_idsAdapter: ColumnAdapter<List<String>, String>,
        val aggregatorAdapter: ColumnAdapter<AggregatorType, String>
    )
}
