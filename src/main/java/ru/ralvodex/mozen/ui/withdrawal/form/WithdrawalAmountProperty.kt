/*
 * Property reference to the state's withdrawal amount, usable as a getter function.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

private val withdrawalAmountProperty = WithdrawalFormViewModel.State::withdrawalAmount
