/*
 * Carries the selected park balance, the maximum withdrawal amount and the details visibility
 * flag; both balance fields may be null.
 */
package ru.ralvodex.mozen.ui.core.view.balance.details.props

import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM

data class StateProps(
  val selectedBalance: BalanceSelectorBalanceUM.ParkBalanceUM?,
  val maxWithdrawalAmount: Money?,
  val isBalanceDetailsVisible: Boolean,
)
