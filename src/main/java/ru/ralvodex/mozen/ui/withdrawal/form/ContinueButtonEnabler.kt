/*
 * Enables the continue button only when the state marks the amount valid and an amount is present;
 * otherwise the button is disabled.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal class ContinueButtonEnabler (val ui : WithdrawalFormControllerUi) : (WithdrawalFormViewModel.State) -> Unit {
  override fun invoke(state: WithdrawalFormViewModel.State) {
    ui.continueButton.apply {
      isEnabled = state.isWithdrawalAmountValid && state.withdrawalAmount != null
    }
  }
}
