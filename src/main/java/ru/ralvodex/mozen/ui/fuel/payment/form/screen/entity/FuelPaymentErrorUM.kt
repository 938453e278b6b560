/*
 * Defines the fuel payment errors shown by the UI: two fixed cases with no data, and an unknown
 * case that carries a display message.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen.entity

sealed class FuelPaymentErrorUM {
  data class Unknown(
    val message: String
  ): FuelPaymentErrorUM()
  object PriceChanged: FuelPaymentErrorUM()
  object DispenserLocked: FuelPaymentErrorUM()
}
