/*
 * Holds an unbound reference to State.balance, usable as a field getter.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal object BalanceProperty {
  val balanceProperty = WithdrawalFormViewModel.State::balance
}
