/*
 * Provides a property reference object for State.selectedGasType, the FuelTypeWithPriceUM that
 * SelectedFuelTypeUpdater renders into the checkout dialog.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelTypeWithPriceUM

object SelectedFuelTypeProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "selectedGasType",
    "getSelectedGasType()Lru/ralvodex/mozen/ui/fuel/payment/common/entity/FuelTypeWithPriceUM;",
    0
) {
  /**
   * Returns the selection unchanged, null included.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).selectedGasType
  }
}
