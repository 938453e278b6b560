/*
 * Holds the callback that receives a new balance-details visibility flag.
 */
package ru.ralvodex.mozen.ui.core.view.balance.details.props

data class DispatchProps(
  val updateBalanceDetailsVisibility: (isBalanceDetailsVisible: Boolean) -> Unit,
)
