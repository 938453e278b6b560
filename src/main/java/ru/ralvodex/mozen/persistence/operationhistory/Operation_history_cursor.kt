/*
 * Row that holds an optional paging cursor for one balance, with a multi-line toString.
 */
package ru.ralvodex.mozen.persistence.operationhistory

data class Operation_history_cursor(
  val balance_id: String,
  val cursor: String?
) {
  override fun toString(): String = """
  |Operation_history_cursor [
  |  balance_id: $balance_id
  |  cursor: $cursor
  |]
  """.trimMargin()
}
