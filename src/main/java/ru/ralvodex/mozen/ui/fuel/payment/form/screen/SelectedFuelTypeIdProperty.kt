/*
 * Exposes the State property reference for the selected fuel type id.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal val selectedFuelTypeIdProperty
  get() =
    FuelPaymentFormViewModel.State::selectedFuelTypeId
