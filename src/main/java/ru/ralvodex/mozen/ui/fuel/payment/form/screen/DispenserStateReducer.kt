/*
 * Shows the selected dispenser's index as text in the form state; a null dispenser sets the number
 * to null.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.domain.entity.gas.FuelDispenser

internal object DispenserStateReducer :    (FuelPaymentFormViewModel.State, FuelDispenser?) -> FuelPaymentFormViewModel.State{
  override fun invoke(p1: FuelPaymentFormViewModel.State, p2: FuelDispenser?): FuelPaymentFormViewModel.State =
    p1.copy(
      dispenserNumber = p2?.index?.toString()
    )
}
