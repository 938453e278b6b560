package ru.ralvodex.mozen.persistence.requisite

import org.threeten.bp.YearMonth

data class Card_requisite(
    val id: String,
    val name: String,
    val bank_name: String,
    val pan: String,
    val expires: YearMonth?,
    val is_default: Boolean
) {
    // Hash follows the column order: is_default comes before pan and expires
    override fun hashCode(): Int {
        // Combines in the order id, name, bank_name, is_default, pan, expires; equals still comes
        // from the data class over all fields, so equal values hash equally.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + bank_name.hashCode()
        result = 31 * result + is_default.hashCode()
        result = 31 * result + pan.hashCode()
        // A null expires contributes 0, so a card without expiry still hashes.
        result = 31 * result + (expires?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = """
  |Card_requisite [
  |  id: $id
  |  name: $name
  |  bank_name: $bank_name
  |  is_default: $is_default
  |  pan: $pan
  |  expires: $expires
  |]
  """.trimMargin()

    class Adapter
}
