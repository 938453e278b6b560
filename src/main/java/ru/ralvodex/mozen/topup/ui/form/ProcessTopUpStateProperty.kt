/*
 * Holds a property reference to State.processTopUpState, callable as a getter on any form state.
 */
package ru.ralvodex.mozen.topup.ui.form

private val processTopUpStateProperty = ParkTopUpFormViewModel.State::processTopUpState
