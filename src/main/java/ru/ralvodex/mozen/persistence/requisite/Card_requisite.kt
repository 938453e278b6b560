/*
 * Data class for a saved card requisite whose expiry month may be null. Its Adapter carries the
 * ColumnAdapter that turns YearMonth into a String column and back.
 */
package ru.ralvodex.mozen.persistence.requisite

import org.threeten.bp.YearMonth

data class Card_requisite(
    val id: String,
    val name: String,
    val bankName: String,
    val isDefault: Boolean,
    val pan: String,
    val expires: YearMonth?
) {
    // Hash follows the column order: is_default comes before pan and expires
    override fun hashCode(): Int {
        // Each later step multiplies by 31 before it adds, so the field order changes the result.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + bankName.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + pan.hashCode()
        // A null expiry adds 0 at this step.
        result = 31 * result + (expires?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = """
  |Card_requisite [
  |  id: $id
  |  name: $name
  |  bank_name: $bankName
  |  is_default: $isDefault
  |  pan: $pan
  |  expires: $expires
  |]
  """.trimMargin()

    class Adapter(val expiredAtAdapter: com.squareup.sqldelight.ColumnAdapter<YearMonth, String>)
}
