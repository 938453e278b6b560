/*
 * Row type for a saved card binding, with an optional bank name and the expiry kept as a
 * YearMonth.
 */
package ru.ralvodex.mozen.persistence.acquiring

data class Acquiring_binding (
  val id: kotlin.String,
  val bankName: kotlin.String?,
  val pan: kotlin.String,
  val expires: org.threeten.bp.YearMonth
) {
  override fun toString(): String = """
  |Acquiring_binding [
  |  id: $id
  |  bank_name: $bankName
  |  pan: $pan
  |  expires: $expires
  |]
  """.trimMargin()

  /**
   * Holds the column adapter that turns expires into its stored text and back.
   */
  class Adapter(val expiresAdapter: com.squareup.sqldelight.ColumnAdapter<org.threeten.bp.YearMonth, kotlin.String>)
}
