/*
 * Wires WithdrawalBalancesViewModel and WithdrawalBalancesControllerUi into one controller, tagged
 * with the screen name "MoneyWithdrawalBalances".
 */
package ru.ralvodex.mozen.ui.withdrawal.balances

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class WithdrawalBalancesController : ViewDslController<WithdrawalBalancesViewModel>() {

    override val viewModelClass = WithdrawalBalancesViewModel::class
    override val uiClass = WithdrawalBalancesControllerUi::class
    override val screenName = "MoneyWithdrawalBalances"
}
