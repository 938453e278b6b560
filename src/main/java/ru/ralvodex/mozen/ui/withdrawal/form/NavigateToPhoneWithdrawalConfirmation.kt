/*
 * Asks the flow navigator for withdrawal confirmation; this sends the same event as the requisite
 * variant.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow

internal fun WithdrawalFormViewModel.navigateToPhoneWithdrawalConfirmation() {
    navigator.handleEvent(WithdrawalFlow.Event.WithdrawalConfirmationRequested)
}
