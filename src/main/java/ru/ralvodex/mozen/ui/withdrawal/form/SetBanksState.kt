/*
 * Reducer that writes an async banks result into the form state.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.clearValue

/**
 * Accepts any Async type, stores async.clearValue() rather than the async itself, and leaves the
 * banks list untouched.
 */
object SetBanksState : (WithdrawalFormViewModel.State, Async<*>) -> WithdrawalFormViewModel.State
{
    override fun invoke(
        receiver: WithdrawalFormViewModel.State,
        async: Async<*>
    ): WithdrawalFormViewModel.State = receiver.copy(banksState = async.clearValue())
}
