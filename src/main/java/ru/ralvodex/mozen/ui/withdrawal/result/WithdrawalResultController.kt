/*
 * Ties WithdrawalResultViewModel to WithdrawalResultControllerUi through the ViewDslController
 * base and gives the screen the name MoneyWithdrawSuccess.
 */
package ru.ralvodex.mozen.ui.withdrawal.result

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

final class WithdrawalResultController : ViewDslController<WithdrawalResultViewModel>() {
    final override val viewModelClass = WithdrawalResultViewModel::class
    final override val uiClass = WithdrawalResultControllerUi::class
    final override val screenName = "MoneyWithdrawSuccess"

}
