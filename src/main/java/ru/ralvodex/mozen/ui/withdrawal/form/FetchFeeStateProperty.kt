/*
 * Holds an unbound reference to State.fetchFeeState, usable as a field getter.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal object FetchFeeStateProperty {
  val fetchFeeStateProperty = WithdrawalFormViewModel.State::fetchFeeState
}
