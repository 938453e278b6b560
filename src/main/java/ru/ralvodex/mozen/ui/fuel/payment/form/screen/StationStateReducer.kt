/*
 * Copies the selected station's name and address into the form state, using empty strings when
 * there is no station.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.domain.entity.gas.FuelStation

internal object StationStateReducer :       (FuelPaymentFormViewModel.State, FuelStation?) -> FuelPaymentFormViewModel.State{
  override fun invoke(p1: FuelPaymentFormViewModel.State, p2: FuelStation?): FuelPaymentFormViewModel.State =
    p1.copy(
      fuelStationName = p2?.name ?: "",
      fuelStationAddress = p2?.address ?: ""
    )

}
