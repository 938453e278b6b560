/*
 * Provides a second property reference object for State.fuelCardBalance, reading the same field as
 * FuelCardBalanceProperty.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl
import ru.ralvodex.mozen.domain.entity.money.Money

object FuelCardBalanceAltProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "fuelCardBalance",
    "getFuelCardBalance()Lru/ralvodex/mozen/domain/entity/money/Money;",
    0
) {
  /**
   * A receiver that is not a State fails the cast and throws.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).fuelCardBalance
  }
}
