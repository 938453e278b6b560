/*
 * Provides a single property reference object that reads the fuelStationName string from State.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl

object FuelStationNameProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "fuelStationName",
    "getFuelStationName()Ljava/lang/String;",
    0
) {
  /**
   * Returns the name unchanged; non-State receivers throw.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).fuelStationName
  }
}
