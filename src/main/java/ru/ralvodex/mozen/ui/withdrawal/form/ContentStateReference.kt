/*
 * Exposes a property reference to the form state's content loading state.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

val ContentStateReference = WithdrawalFormViewModel.State::contentState
