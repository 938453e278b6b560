/*
 * No-argument callback that asks the view model to show the requisite selection dialog.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

private class RequisiteSelectorOpener(private val viewModel: WithdrawalFormViewModel) : () -> Unit {

  override fun invoke() {
    openRequisiteSelector()
  }

  private fun openRequisiteSelector() {
    viewModel.showSelectRequisiteDialog()
  }
}
