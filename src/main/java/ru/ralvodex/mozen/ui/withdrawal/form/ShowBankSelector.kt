/*
 * Opens the bank-selection dialog with the state's banks. It stores whichever bank the user picks
 * as selectedBank.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector.showSelectBankDialog

internal fun WithdrawalFormViewModel.showBankSelector(state: WithdrawalFormViewModel.State) {
    context.showSelectBankDialog(state.banks) { bank ->
        setState { copy(selectedBank = bank) }
    }
}
