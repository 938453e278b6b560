/*
 * Holds an unbound reference to State.testButtonVisible, usable as a field getter.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal object TestButtonVisibleProperty {
  val testButtonVisibleProperty = WithdrawalFormViewModel.State::testButtonVisible
}
