/*
 * Holds an unbound reference to State.withdrawalState, usable as a field getter.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal object WithdrawalStateProperty {
  val withdrawalStateProperty = WithdrawalFormViewModel.State::withdrawalState
}
