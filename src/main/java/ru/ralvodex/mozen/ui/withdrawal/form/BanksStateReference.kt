/*
 * Exposes a property reference to the form state's banks loading state.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

val BanksStateReference = WithdrawalFormViewModel.State::banksState
