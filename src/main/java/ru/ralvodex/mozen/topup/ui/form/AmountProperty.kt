/*
 * Holds a property reference to State.amount, callable as a getter on any form state.
 */
package ru.ralvodex.mozen.topup.ui.form

private val amountProperty = ParkTopUpFormViewModel.State::amount
