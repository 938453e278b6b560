/*
 * Exposes the State property reference for the list of fuel types.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal val fuelTypesProperty
  get() =
    FuelPaymentFormViewModel.State::fuelTypes
