/*
 * Clears the payment error in the form state and leaves every other field unchanged.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal object ResetErrorStateReducer :        (FuelPaymentFormViewModel.State) -> FuelPaymentFormViewModel.State {
  override fun invoke(p1: FuelPaymentFormViewModel.State): FuelPaymentFormViewModel.State =
    p1.copy(
      proceedStateError = null
    )

}
