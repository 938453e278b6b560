/*
 * No-argument callback that asks the view model to show the bank selection dialog.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

private class BankSelectorOpener(private val viewModel: WithdrawalFormViewModel) : () -> Unit {

  override fun invoke() {
    openBankSelector()
  }

  private fun openBankSelector() {
    viewModel.showSelectBankDialog()
  }
}
