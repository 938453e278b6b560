/*
 * Reducer that replaces the form state's balance with the given short park balance and leaves
 * every other field unchanged.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.ShortParkBalanceUM

object SetShortParkBalance : (WithdrawalFormViewModel.State, ShortParkBalanceUM) -> WithdrawalFormViewModel.State {
    override fun invoke(
        receiver: WithdrawalFormViewModel.State,
        shortBalance: ShortParkBalanceUM
    ): WithdrawalFormViewModel.State = receiver.copy(balance = shortBalance)
}
