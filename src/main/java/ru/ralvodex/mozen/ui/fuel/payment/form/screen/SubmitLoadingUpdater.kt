/*
 * Sets the submit button's loading flag to whatever isLoading reports for proceedState.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.ui.core.entity.isLoading

class SubmitLoadingUpdater(private val ui: FuelPaymentFormControllerUi) : (FuelPaymentFormViewModel.State) -> Unit {
  override fun invoke(state: FuelPaymentFormViewModel.State) {
    ui.submitButton.loading = state.proceedState.isLoading()
  }
}
