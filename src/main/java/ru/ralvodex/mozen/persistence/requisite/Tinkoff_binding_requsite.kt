/*
 * Data class for a card binding whose expiry month is required; its Adapter holds the
 * ColumnAdapter that maps YearMonth to a String column.
 */
package ru.ralvodex.mozen.persistence.requisite

import org.threeten.bp.YearMonth

data class Tinkoff_binding_requsite(
    val id: String,
    val pan: String,
    val expires: YearMonth
) {
    override fun toString(): String = """
  |Tinkoff_binding_requsite [
  |  id: $id
  |  pan: $pan
  |  expires: $expires
  |]
  """.trimMargin()

    class Adapter(val expiredAtAdapter: com.squareup.sqldelight.ColumnAdapter<YearMonth, String>)
}
