/*
 * Reducer that switches the form's withdrawal target to the given requisite, then re-checks the
 * amount and fee against it.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM

internal class SelectedRequisiteUpdate(
    private val model: WithdrawalFormViewModel,
    private val requisite: WithdrawalRequisiteUM,
) : (WithdrawalFormViewModel.State) -> WithdrawalFormViewModel.State {
    override fun invoke(state: WithdrawalFormViewModel.State): WithdrawalFormViewModel.State {
        // Choosing a requisite also unsets the phone-number selection.
        val copy = state.copy(
            selectedRequisiteId = requisite.id,
            phoneNumber = state.phoneNumber.copy(selected = false)
        )
        val it = copy
        // with(model) exposes the view model's State extensions, and validation runs before fee
        // invalidation.
        return with(model) { it.validateWithdrawalAmount().invalidateFee() }
    }
}
