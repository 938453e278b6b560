/*
 * Property reference to the state's amount-validity flag, usable as a getter function.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

private val isWithdrawalAmountValidProperty = WithdrawalFormViewModel.State::isWithdrawalAmountValid
