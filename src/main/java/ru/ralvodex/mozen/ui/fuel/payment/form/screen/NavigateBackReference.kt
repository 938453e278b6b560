/*
 * Callable that asks the view model's navigator to go back.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal class NavigateBackReference(
    private val viewModel: FuelPaymentFormViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.navigator.navigateBack()
    }
}
