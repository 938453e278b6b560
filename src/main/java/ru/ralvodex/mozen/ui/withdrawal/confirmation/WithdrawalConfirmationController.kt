/*
 * Binds the withdrawal confirmation screen to its view model and UI classes.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class WithdrawalConfirmationController
  : ViewDslController<WithdrawalConfirmationViewModel>() {
  override val viewModelClass = WithdrawalConfirmationViewModel::class
  override val uiClass = WithdrawalConfirmationControllerUi::class
  // Recomputed on each access, but always returns the same fixed screen name.
  override val screenName: String get() = "MoneyWithdrawalConfirmation"
}
