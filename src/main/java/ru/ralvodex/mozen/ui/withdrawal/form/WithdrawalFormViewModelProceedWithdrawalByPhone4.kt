/*
 * A reducer that puts the result of clearValue on the given Async into withdrawalState. Every
 * other State field is copied unchanged, and the original state is not modified.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.clearValue

private object WithdrawalFormViewModelProceedWithdrawalByPhone4 :
    Function2<WithdrawalFormViewModel.State, Async<*>, WithdrawalFormViewModel.State> {
    override fun invoke(receiver: WithdrawalFormViewModel.State, async: Async<*>): WithdrawalFormViewModel.State {
        val withdrawalState = async.clearValue()
        return receiver.copy(withdrawalState = withdrawalState)
    }
}
