/*
 * Asks the flow navigator for withdrawal confirmation; this sends the same event as the phone
 * variant.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow

internal fun WithdrawalFormViewModel.navigateToRequisiteWithdrawalConfirmation() {
    navigator.handleEvent(WithdrawalFlow.Event.WithdrawalConfirmationRequested)
}
