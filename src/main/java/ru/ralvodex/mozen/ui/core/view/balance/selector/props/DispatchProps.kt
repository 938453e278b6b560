/*
 * Holds the callback a balance selector calls with the balance the user picks.
 */
package ru.ralvodex.mozen.ui.core.view.balance.selector.props

import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM

data class DispatchProps(
	val updateSelectedBalance: (BalanceSelectorBalanceUM) -> Unit
)
