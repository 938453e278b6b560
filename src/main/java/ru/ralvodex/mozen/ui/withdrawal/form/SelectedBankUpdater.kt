/*
 * Updates the bank selector from selectedBank. A chosen bank shows its nameRus and moves focus to
 * the amount input. No bank shows the tinted bank icon and a fixed prompt.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.entity.IconRes

internal class SelectedBankUpdater(
  private val controller: WithdrawalFormControllerUi
) : Function1<WithdrawalFormViewModel.State, Unit> {
  override fun invoke(state: WithdrawalFormViewModel.State) {
    // The let block ends with requestFocus(), which returns a non-null Boolean, so the elvis
    // fallback runs only when selectedBank is null.
    state.selectedBank?.let { bank ->
      controller.bankSelectorView.setIconAndTitle(
        icon = null,
        title = bank.nameRus
      )
      controller.amountInputView.requestFocus()
    } ?: controller.bankSelectorView.setIconAndTitle(
      icon = IconRes(
        iconRes = R.drawable.ic_bank_24dp,
        iconTintColorRes = R.color.accent
      ),
      title = "Выберите банк получателя"
    )
  }
}
