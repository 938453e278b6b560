/*
 * Acts as a no-argument callback that asks the navigator to edit one card, whose requisite id is
 * fixed when the action is built.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseNavigator
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow

class AddCardExpireDateErrorAction(private val ui: WithdrawalFormControllerUi, private val requisiteId: String) : () -> Unit {
    override fun invoke() {
        // Every call sends the same requisiteId captured in the constructor.
        ui.viewModel.navigator.handleEvent(WithdrawalFlow.Event.EditCard(requisiteId))
    }
}
