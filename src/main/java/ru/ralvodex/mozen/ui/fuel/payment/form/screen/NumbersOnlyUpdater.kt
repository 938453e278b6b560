/*
 * Makes the amount input accept only whole numbers when the state says pennies are not available.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal class NumbersOnlyUpdater(
    private val controller: FuelPaymentFormControllerUi
) : (FuelPaymentFormViewModel.State) -> Unit {
    override operator fun invoke(state: FuelPaymentFormViewModel.State) {
        controller
            .amountInput
            .numbersOnly = !state.penniesAvailable
    }
}
