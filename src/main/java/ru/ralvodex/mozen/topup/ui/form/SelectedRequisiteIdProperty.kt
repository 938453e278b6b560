/*
 * Holds a property reference to State.selectedRequisiteId, callable as a getter on any form state.
 */
package ru.ralvodex.mozen.topup.ui.form

private val selectedRequisiteIdProperty = ParkTopUpFormViewModel.State::selectedRequisiteId
