/*
 * Holds a property reference to State.isAmountValid, callable as a getter on any form state.
 */
package ru.ralvodex.mozen.topup.ui.form

private val isAmountValidProperty = ParkTopUpFormViewModel.State::isAmountValid
