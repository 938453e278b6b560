/*
 * Enables the pay button only when the state's amount is valid, present and positive.
 */
package ru.ralvodex.mozen.topup.ui.form

private class PayButtonEnabledBinder(
    private val controller: ParkTopUpFormControllerUi
) : (ParkTopUpFormViewModel.State) -> Unit {
    override fun invoke(state: ParkTopUpFormViewModel.State) {
        val amount = state.amount
        // The local amount allows the smart cast; a null amount disables the button even when
        // isAmountValid is true.
        val enabled = state.isAmountValid && amount != null && amount.isPositive
        controller.payButton.setEnabled(enabled)
    }
}
