/*
 * Holds an unbound reference to State.selectedBank, usable as a field getter.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal object SelectedBankProperty {
  val selectedBankProperty = WithdrawalFormViewModel.State::selectedBank
}
