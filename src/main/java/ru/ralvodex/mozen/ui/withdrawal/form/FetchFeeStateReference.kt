/*
 * Exposes a property reference to the form state's fee fetching state.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

val FetchFeeStateReference = WithdrawalFormViewModel.State::fetchFeeState
