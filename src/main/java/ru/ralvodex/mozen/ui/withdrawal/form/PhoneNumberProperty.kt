/*
 * Holds an unbound reference to State.phoneNumber, usable as a field getter.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal object PhoneNumberProperty {
  val phoneNumberProperty = WithdrawalFormViewModel.State::phoneNumber
}
