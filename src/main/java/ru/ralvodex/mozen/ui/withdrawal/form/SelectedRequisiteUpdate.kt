package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM

private class SelectedRequisiteUpdate(
    private val model: WithdrawalFormViewModel,
    private val requisite: WithdrawalRequisiteUM,
) : (WithdrawalFormViewModel.State) -> Any {
    /**
     * Selecting a requisite clears the phone number selection, so at most one of the two stays
     * selected.
     */
    override fun invoke(state: WithdrawalFormViewModel.State): Any {
        val copy = state.copy(
            selectedRequisiteId = requisite.id,
            phoneNumber = state.phoneNumber.copy(selected = false)
        )
        val it = copy
        // The amount is validated first and the fee is invalidated after, so the fee step receives
        // the state that validation returns.
        return model.invalidateFee(model.validateWithdrawalAmount(it))
    }
}
