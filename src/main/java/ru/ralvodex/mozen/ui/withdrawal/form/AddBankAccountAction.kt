/*
 * Turns a no-argument callback into an AddBankAccount event, which it hands to the view model's
 * navigator, keeping no state of its own.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseNavigator
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow

class AddBankAccountAction(private val ui: WithdrawalFormControllerUi) : () -> Unit {
    override fun invoke() {
        ui.viewModel.navigator.handleEvent(WithdrawalFlow.Event.AddBankAccount)
    }
}
