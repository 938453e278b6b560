/*
 * Property reference to the state's fee, usable as a getter function.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

private val feeProperty = WithdrawalFormViewModel.State::fee
