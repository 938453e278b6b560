/*
 * Exposes the State property reference for pennies availability.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal val penniesAvailableProperty
  get() =
    FuelPaymentFormViewModel.State::penniesAvailable
