/*
 * Mirrors State.testButtonVisible onto the test button's visibility, on each call.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import androidx.core.view.isVisible

internal class TestButtonUpdater(
  private val controller: WithdrawalFormControllerUi
) : Function1<WithdrawalFormViewModel.State, Unit> {
  override fun invoke(state: WithdrawalFormViewModel.State) {
    controller.testButton.isVisible = state.testButtonVisible
  }
}
