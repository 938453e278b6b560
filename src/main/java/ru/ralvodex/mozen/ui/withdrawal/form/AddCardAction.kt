/*
 * Acts as a no-argument callback that sends the AddCard withdrawal-flow event to the view model's
 * navigator each time it runs.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseNavigator
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow

class AddCardAction(private val ui: WithdrawalFormControllerUi) : () -> Unit {
    override fun invoke() {
        ui.viewModel.navigator.handleEvent(WithdrawalFlow.Event.AddCard)
    }
}
