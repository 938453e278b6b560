/*
 * Provides a single property reference object that reads the roubles Money amount from State.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl
import ru.ralvodex.mozen.domain.entity.money.Money

object RoublesProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "roubles",
    "getRoubles()Lru/ralvodex/mozen/domain/entity/money/Money;",
    0
) {
  /**
   * Unchecked cast: a receiver that is not a State throws.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).roubles
  }
}
