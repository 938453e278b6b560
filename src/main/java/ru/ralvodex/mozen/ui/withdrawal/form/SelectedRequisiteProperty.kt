/*
 * Holds an unbound reference to State.selectedRequisite, usable as a field getter.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal object SelectedRequisiteProperty {
  val selectedRequisiteProperty = WithdrawalFormViewModel.State::selectedRequisite
}
