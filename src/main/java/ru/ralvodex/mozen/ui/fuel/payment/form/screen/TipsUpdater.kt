/*
 * Hands the state's tips to the tips selector on each state passed in.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal class TipsUpdater(
    private val controller: FuelPaymentFormControllerUi
) : (FuelPaymentFormViewModel.State) -> Unit {
    override operator fun invoke(state: FuelPaymentFormViewModel.State) {
        controller
            .tipsSelector
            .setData(state.tips)
    }
}
