/*
 * Provides a second property reference object for State.roubles, reading the same field as
 * RoublesProperty.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl
import ru.ralvodex.mozen.domain.entity.money.Money

object RoublesAltProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "roubles",
    "getRoubles()Lru/ralvodex/mozen/domain/entity/money/Money;",
    0
) {
  /**
   * Returns roubles unchanged, null included.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).roubles
  }
}
