/*
 * Callable that asks the given view model to show help.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

internal class ShowHelpReference(
    private val viewModel: FuelPaymentFormViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.showHelp()
    }
}
