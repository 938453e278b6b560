/*
 * Holds an unbound reference to State.phoneNumber, usable as a field getter.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal object PhoneNumberInputProperty {
  val phoneNumberProperty = WithdrawalFormViewModel.State::phoneNumber
}
