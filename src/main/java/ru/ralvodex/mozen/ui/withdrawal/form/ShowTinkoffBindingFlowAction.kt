/*
 * Acts as a no-argument callback that forwards each call unchanged to the view model's
 * binding-flow method.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

class ShowTinkoffBindingFlowAction(private val ui: WithdrawalFormControllerUi) : () -> Unit {
    override fun invoke() {
        ui.viewModel.showTinkoffBindingFlow()
    }
}
