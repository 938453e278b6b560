/*
 * Saves a chosen fuel type id by reaching through the view model's use case to its payment
 * repository; the casts throw ClassCastException unless both objects are the implementation
 * classes named.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepositoryImpl
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCaseImpl

internal class SetSelectedFuelAction(
  private val model: FuelPaymentFormViewModel,
  private val fuelTypeId: String,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    ((model.useCase as FuelPaymentUseCaseImpl).fuelPaymentRepository as FuelPaymentRepositoryImpl)
      .saveSelectedFuelTypeId(fuelTypeId)
  }
}
