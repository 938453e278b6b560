/*
 * Reflects withdrawalState in the form. While it is loading, the continue button shows its loading
 * flag and the amount input is disabled. A failure is reported on the root layout.
 * ContinueButtonUpdater also writes continueButton.loading.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.util.showAsyncFailure

internal class WithdrawalStateUpdater(
  private val controller: WithdrawalFormControllerUi
) : Function1<WithdrawalFormViewModel.State, Unit> {
  override fun invoke(state: WithdrawalFormViewModel.State) {
    controller.continueButton.loading = state.withdrawalState.isLoading()
    val enabled = !state.withdrawalState.isLoading()
    controller.amountInputView.isEnabled = enabled
    if (state.withdrawalState.isFail()) {
      // The cast relies on isFail() returning true only for Async.Fail instances.
      controller.rootLayout.showAsyncFailure(state.withdrawalState as Async.Fail<*>)
    }
  }
}
