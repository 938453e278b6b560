/*
 * Exposes the State property reference for the proceed error.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal val proceedStateErrorProperty
  get() =
    FuelPaymentFormViewModel.State::proceedStateError
