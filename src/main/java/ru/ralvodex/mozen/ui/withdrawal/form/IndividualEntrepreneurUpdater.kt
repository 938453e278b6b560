/*
 * Applies the isIndividualEntrepreneur flag to the form. The flag shows or hides the park info
 * view, and the same value goes to both the requisite selector and the bank selector.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import androidx.core.view.isVisible

internal class IndividualEntrepreneurUpdater(
  private val controller: WithdrawalFormControllerUi
) : Function1<WithdrawalFormViewModel.State, Unit> {
  override fun invoke(state: WithdrawalFormViewModel.State) {
    controller.parkInfoView.isVisible = state.isIndividualEntrepreneur
    controller.requisiteSelectorView.setIndividual(state.isIndividualEntrepreneur)
    controller.bankSelectorView.setIndividual(state.isIndividualEntrepreneur)
  }
}
