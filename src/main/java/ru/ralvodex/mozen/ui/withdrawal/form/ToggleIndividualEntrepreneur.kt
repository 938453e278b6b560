/*
 * Reducer that flips the individual entrepreneur flag, so applying it twice restores the original
 * state.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

object ToggleIndividualEntrepreneur : (WithdrawalFormViewModel.State) -> WithdrawalFormViewModel.State {
    override fun invoke(
        state: WithdrawalFormViewModel.State
    ): WithdrawalFormViewModel.State = state.copy(
        isIndividualEntrepreneur = !state.isIndividualEntrepreneur
    )
}
