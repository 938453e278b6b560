/*
 * Pushes the state's gas price into the amount input.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal class GasPriceUpdater(
    private val controller: FuelPaymentFormControllerUi
) : (FuelPaymentFormViewModel.State) -> Unit {
    override operator fun invoke(state: FuelPaymentFormViewModel.State) {
        val gasPrice = state.gasPrice
        // A null price leaves the input's current price as it is.
        if (gasPrice != null) {
            controller
                .amountInput
                .gasPrice = gasPrice
        }
    }
}
