/*
 * Holds list-ready operation history rows grouped under one date heading, with status colors and
 * icons already resolved for display.
 */
package ru.ralvodex.mozen.operationhistory.list.view.operationlist.entity

import ru.ralvodex.mozen.ui.core.entity.IconRes

data class OperationGroupUM(
  val date: String,
  val operations: List<OperationUM>) {

  data class OperationUM(
    val id: String,
    val date: String,
    val title: String,
    val status: String?,
    val statusHighlightColor: Int?,
    val statusIcon: IconRes?,
    val amount: String,
    val amountHighlightColor: Int?) {

  }
}
