/*
 * Callable that starts payment through the view model held by the controller.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal class ProceedPaymentLambda(
    private val controller: FuelPaymentFormControllerUi
) : () -> Unit {
    override operator fun invoke() {
        controller
            .viewModel
            .proceedPayment()
    }
}
