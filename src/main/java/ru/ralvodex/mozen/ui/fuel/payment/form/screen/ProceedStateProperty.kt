/*
 * Provides a property reference object that reads the Async proceedState of State, the value
 * SubmitLoadingUpdater checks with isLoading.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlin.jvm.internal.PropertyReference1Impl
import ru.ralvodex.mozen.ui.core.entity.Async

object ProceedStateProperty : PropertyReference1Impl(
    FuelPaymentFormViewModel.State::class.java,
    "proceedState",
    "getProceedState()Lru/ralvodex/mozen/ui/core/entity/Async;",
    0
) {
  /**
   * Returns the Async as it is.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as FuelPaymentFormViewModel.State).proceedState
  }
}
