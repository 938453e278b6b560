/*
 * Reflects tinkoffState in the UI. The wrapped progress bar is visible only while that state is
 * loading. A Fail state shows its error on the root layout.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import androidx.core.view.isVisible
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.util.showError

internal class TinkoffStateUpdater(
  private val controller: WithdrawalFormControllerUi
) : Function1<WithdrawalFormViewModel.State, Unit> {
  override fun invoke(state: WithdrawalFormViewModel.State) {
    controller.wrappedProgressBar.isVisible = state.tinkoffState.isLoading()
    // The error is shown again on each call that still sees a Fail state, not only on the first
    // one.
    if (state.tinkoffState is Async.Fail<*>) {
      controller.rootLayout.showError(state.tinkoffState.error)
    }
  }
}
