/*
 * Row type for one stored operation history entry, identified by id and grouped by balance_id.
 * Because amount is a Money value, the nested Adapter carries the ColumnAdapter that converts it
 * to and from its String column. toString prints each field on its own line and labels the
 * camelCase properties in snake_case.
 */
package ru.ralvodex.mozen.persistence.operationhistory

import com.squareup.sqldelight.ColumnAdapter

import org.threeten.bp.LocalDateTime

import ru.ralvodex.mozen.domain.entity.money.Money

data class Operation_history_transaction(
  val id: String,
  val balance_id: String,
  val title: String,
  val isPositive: Boolean,
  val iconId: String?,
  val amount: Money,
  val amountHighlightColor: String?,
  val status: String,
  val statusHighlightColor: String?,
  val create_at: LocalDateTime
) {
  override fun toString(): String = """
  |Operation_history_transaction [
  |  id: $id
  |  balance_id: $balance_id
  |  title: $title
  |  is_positive: $isPositive
  |  icon_id: $iconId
  |  amount: $amount
  |  amount_highlight_color: $amountHighlightColor
  |  status: $status
  |  status_highlight_color: $statusHighlightColor
  |  create_at: $create_at
  |]
  """.trimMargin()

  /**
   * Money is stored as JSON text, so reading or writing amount needs this adapter.
   */
  class Adapter(
    val amountAdapter: ColumnAdapter<Money, String>
  )
}
