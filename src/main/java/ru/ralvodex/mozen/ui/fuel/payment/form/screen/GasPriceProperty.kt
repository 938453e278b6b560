/*
 * Exposes the State property reference for the gas price.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal val gasPriceProperty
  get() =
    FuelPaymentFormViewModel.State::gasPrice
