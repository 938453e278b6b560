/*
 * Provides a single property reference object that reads the fuelCardBalance Money value from
 * State.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl
import ru.ralvodex.mozen.domain.entity.money.Money

object FuelCardBalanceProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "fuelCardBalance",
    "getFuelCardBalance()Lru/ralvodex/mozen/domain/entity/money/Money;",
    0
) {
  /**
   * Returns the balance as it is, null included, after an unchecked cast of the receiver.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).fuelCardBalance
  }
}
