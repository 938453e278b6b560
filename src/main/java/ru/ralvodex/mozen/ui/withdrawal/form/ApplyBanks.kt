/*
 * Stores a fetched bank list in the form view model's state.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.domain.entity.withdrawal.Bank

internal fun WithdrawalFormViewModel.applyBanks(banks: List<Bank>) {
    setState { copy(banks = banks) }
}
