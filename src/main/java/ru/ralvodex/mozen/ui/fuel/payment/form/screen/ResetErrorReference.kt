/*
 * Callable that calls resetError on the given view model.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal class ResetErrorReference(
    private val viewModel: FuelPaymentFormViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.resetError()
    }
}
