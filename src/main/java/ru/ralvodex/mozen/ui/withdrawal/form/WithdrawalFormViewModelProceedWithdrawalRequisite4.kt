/*
 * A reducer for the requisite path that sets withdrawalState to the given Async after clearValue.
 * All other State fields are carried over by copy.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.clearValue

private object WithdrawalFormViewModelProceedWithdrawalRequisite4 :
    Function2<WithdrawalFormViewModel.State, Async<*>, WithdrawalFormViewModel.State> {
    override fun invoke(receiver: WithdrawalFormViewModel.State, async: Async<*>): WithdrawalFormViewModel.State {
        val withdrawalState = async.clearValue()
        return receiver.copy(withdrawalState = withdrawalState)
    }
}
