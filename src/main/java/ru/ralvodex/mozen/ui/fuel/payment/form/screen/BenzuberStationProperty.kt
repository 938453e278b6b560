/*
 * Exposes the State property reference for the Benzuber station flag.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal val benzuberStationProperty
  get() =
    FuelPaymentFormViewModel.State::isBenzuberStation
