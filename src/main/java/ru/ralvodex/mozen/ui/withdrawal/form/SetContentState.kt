/*
 * Reducer that writes the content loading result into the form state.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.Async

/**
 * The Async is stored exactly as given.
 */
object SetContentState : (WithdrawalFormViewModel.State, Async<Unit>) -> WithdrawalFormViewModel.State
{
    override fun invoke(
        receiver: WithdrawalFormViewModel.State,
        async: Async<Unit>
    ): WithdrawalFormViewModel.State = receiver.copy(contentState = async)
}
