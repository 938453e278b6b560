/*
 * Provides a single property reference object that reads the fuelStationAddress string from State.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl

object FuelStationAddressProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "fuelStationAddress",
    "getFuelStationAddress()Ljava/lang/String;",
    0
) {
  /**
   * Non-State receivers throw on the cast.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).fuelStationAddress
  }
}
