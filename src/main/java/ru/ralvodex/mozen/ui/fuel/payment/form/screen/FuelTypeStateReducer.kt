/*
 * Records the id of the selected fuel type in the form state, or null when no type is selected.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.domain.entity.gas.FuelType

internal object FuelTypeStateReducer :  (FuelPaymentFormViewModel.State, FuelType?) -> FuelPaymentFormViewModel.State {
  override fun invoke(p1: FuelPaymentFormViewModel.State, p2: FuelType?): FuelPaymentFormViewModel.State =
    p1.copy(
      selectedFuelTypeId = p2?.id
    )

}
