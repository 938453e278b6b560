/*
 * Reducer that records a fee request result and its fee amount together.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.asSuccess
import ru.ralvodex.mozen.ui.core.entity.clearValue

/**
 * The fee becomes null whenever asSuccess() gives null, and a success value that is not Money
 * makes the cast throw.
 */
object SetFeeState : (WithdrawalFormViewModel.State, Async<*>) -> WithdrawalFormViewModel.State {
    override fun invoke(
        receiver: WithdrawalFormViewModel.State,
        async: Async<*>
    ): WithdrawalFormViewModel.State = receiver.copy(
        fetchFeeState = async.clearValue(),
        fee = (async.asSuccess()?.value as Money?)
    )
}
