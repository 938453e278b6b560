/*
 * Provides a property reference object for the Boolean isBenzuberStation flag of State.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl

object IsBenzuberStationProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "isBenzuberStation",
    "isBenzuberStation()Z",
    0
) {
  /**
   * The Boolean is returned boxed as Any.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).isBenzuberStation
  }
}
