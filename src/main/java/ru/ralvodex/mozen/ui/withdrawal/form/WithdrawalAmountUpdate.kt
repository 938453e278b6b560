/*
 * Reducer that stores a newly entered withdrawal amount, then re-validates it and invalidates the
 * fee.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.domain.entity.money.Money

private class WithdrawalAmountUpdate(
    private val model: WithdrawalFormViewModel,
    private val money: Money,
) : (WithdrawalFormViewModel.State) -> Any {
    override fun invoke(state: WithdrawalFormViewModel.State): Any {
        val copy = state.copy(withdrawalAmount = money)
        val it = copy
        // The same validate-then-invalidate chain follows a requisite change.
        return with(model) { it.validateWithdrawalAmount().invalidateFee() }
    }
}
