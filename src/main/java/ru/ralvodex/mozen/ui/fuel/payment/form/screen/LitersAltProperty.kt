/*
 * Provides a second property reference object for State.liters, reading the same field as
 * LitersProperty.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl
import ru.ralvodex.mozen.domain.entity.money.Money

object LitersAltProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "liters",
    "getLiters()Lru/ralvodex/mozen/domain/entity/money/Money;",
    0
) {
  /**
   * Returns liters unchanged, null included.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).liters
  }
}
