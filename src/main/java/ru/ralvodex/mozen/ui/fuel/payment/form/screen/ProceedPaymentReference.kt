/*
 * Callable that starts payment directly on the given view model.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal class ProceedPaymentReference(
    private val viewModel: FuelPaymentFormViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.proceedPayment()
    }
}
