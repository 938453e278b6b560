/*
 * Provides a single property reference object that reads the benzuberLimit Money value of State.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl
import ru.ralvodex.mozen.domain.entity.money.Money

object BenzuberLimitProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "benzuberLimit",
    "getBenzuberLimit()Lru/ralvodex/mozen/domain/entity/money/Money;",
    0
) {
  /**
   * Unchecked cast: any receiver that is not a State throws.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).benzuberLimit
  }
}
