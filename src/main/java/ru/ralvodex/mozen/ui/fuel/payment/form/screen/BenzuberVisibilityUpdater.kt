/*
 * Hides the header's card balance for a Benzuber station and shows it otherwise, on each state
 * passed in.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal class BenzuberVisibilityUpdater(
    private val controller: FuelPaymentFormControllerUi
) : (FuelPaymentFormViewModel.State) -> Unit {
    override operator fun invoke(state: FuelPaymentFormViewModel.State) {
        controller
            .header
            .setCardBalanceVisible(!state.isBenzuberStation)
    }
}
