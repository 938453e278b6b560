/*
 * Holds an unbound reference to State.isIndividualEntrepreneur, usable as a field getter.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal object IndividualEntrepreneurProperty {
  val isIndividualEntrepreneurProperty = WithdrawalFormViewModel.State::isIndividualEntrepreneur
}
