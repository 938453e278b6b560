/*
 * Exposes the State property reference for the tips.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal val tipsProperty
  get() =
    FuelPaymentFormViewModel.State::tips
