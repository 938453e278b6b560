/*
 * Pushes selectedRequisite into the requisite selector. A null selection leaves the selector
 * showing whatever it displayed before.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal class RequisiteUpdater(
  private val controller: WithdrawalFormControllerUi
) : Function1<WithdrawalFormViewModel.State, Unit> {
  override fun invoke(state: WithdrawalFormViewModel.State) {
    state.selectedRequisite?.let { requisite ->
      controller.requisiteSelectorView.setRequisite(requisite)
    }
  }
}
