/*
 * Holds a property reference for reading fetchState from screen state.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

private val fetchStateReference = FuelPaymentMapViewModel.State::fetchState
