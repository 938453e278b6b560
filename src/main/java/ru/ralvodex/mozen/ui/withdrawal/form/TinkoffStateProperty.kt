/*
 * Holds an unbound reference to State.tinkoffState, usable as a field getter.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal object TinkoffStateProperty {
  val tinkoffStateProperty = WithdrawalFormViewModel.State::tinkoffState
}
