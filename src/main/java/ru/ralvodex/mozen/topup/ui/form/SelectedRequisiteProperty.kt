/*
 * Holds a property reference to State.selectedRequisite, callable as a getter on any form state.
 */
package ru.ralvodex.mozen.topup.ui.form

private val selectedRequisiteProperty = ParkTopUpFormViewModel.State::selectedRequisite
