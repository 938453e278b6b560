/*
 * Sends the add-card event from the withdrawal form to the flow navigator.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow

internal fun WithdrawalFormViewModel.addCard() {
    navigator.handleEvent(WithdrawalFlow.Event.AddCard)
}
