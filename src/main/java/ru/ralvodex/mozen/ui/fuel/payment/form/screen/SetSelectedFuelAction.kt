package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlinx.coroutines.CoroutineScope

/**
 * Saves the choice through the use case; state updates when observeSelectedFuelType emits.
 */
internal class SetSelectedFuelAction(
  private val model: FuelPaymentFormViewModel,
  private val fuelTypeId: String,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    model.useCase
      .saveSelectedFuelTypeId(fuelTypeId)
  }
}
