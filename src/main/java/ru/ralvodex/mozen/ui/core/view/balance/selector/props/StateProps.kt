/*
 * Holds what a balance selector shows: the balances, the current pick, an optional withdrawal cap,
 * and flags that default to enabled without details.
 */
package ru.ralvodex.mozen.ui.core.view.balance.selector.props

import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM

data class StateProps(
	val balances: List<BalanceSelectorBalanceUM>,
	val selectedBalance: BalanceSelectorBalanceUM?,
	val maxWithdrawalAmount: Money?,
	val isEnabled: Boolean = true,
	val withDetails: Boolean = false
)
