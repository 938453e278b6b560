/*
 * Provides a single property reference object that reads the liters value, typed as Money, from
 * State.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl
import ru.ralvodex.mozen.domain.entity.money.Money

object LitersProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "liters",
    "getLiters()Lru/ralvodex/mozen/domain/entity/money/Money;",
    0
) {
  /**
   * Unchecked cast: non-State receivers throw.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).liters
  }
}
