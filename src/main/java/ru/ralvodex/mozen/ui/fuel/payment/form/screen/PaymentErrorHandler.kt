/*
 * Turns the state's payment error into a dialog. Each of the three handled error kinds opens its
 * own dialog, and that dialog's buttons call back into the view model through small callable
 * objects. Any other error value, including null, shows nothing.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.ui.fuel.payment.common.extensions.showDispenserLockedChangeDialog
import ru.ralvodex.mozen.ui.fuel.payment.common.extensions.showGasPaymentFailDialog
import ru.ralvodex.mozen.ui.fuel.payment.common.extensions.showGasPriceChangedDialog
import ru.ralvodex.mozen.ui.fuel.payment.form.screen.entity.FuelPaymentErrorUM

internal class PaymentErrorHandler(
    private val controller: FuelPaymentFormControllerUi
) : (FuelPaymentFormViewModel.State) -> Unit {
    override operator fun invoke(state: FuelPaymentFormViewModel.State) {
        val error  = state.proceedStateError

        // The view model is read from the controller, so every callback acts on the same instance
        // the controller holds.
        val viewModel = controller
            .viewModel

        if (error is FuelPaymentErrorUM.Unknown) {
            showGasPaymentFailDialog(
                context = controller.ctx,
                description = error.message,
                onHelp = ShowHelpReference(viewModel),
                onOk = ResetErrorReference(viewModel)
            )
        } else if (error is FuelPaymentErrorUM.PriceChanged) {
            // Gas price, liters and roubles must all be set, or an IllegalStateException is
            // thrown, and fuelCardBalance must not be null. canConfirm is true only when the
            // roubles fit the balance: 500 roubles against a balance of 400 gives false.
            showGasPriceChangedDialog(
                context = controller.ctx,
                gasPrice = state.gasPrice
                    ?: throw IllegalStateException("gasPrice must be not null"),
                liters = state.liters
                    ?: throw IllegalStateException("liters must be not null"),
                roubles = state.roubles
                    ?: throw IllegalStateException("roubles must be not null"),
                onConfirm = ProceedPaymentLambda(controller),
                canConfirm = (state.roubles
                    ?: throw IllegalStateException("roubles must be not null")).value <= state.fuelCardBalance!!.value
            )
        } else if (error is FuelPaymentErrorUM.DispenserLocked) {
            // A missing dispenser number is passed as an empty string.
            showDispenserLockedChangeDialog(
                context = controller.ctx,
                dispenserNumber = state.dispenserNumber ?: "",
                onTryAgain = ProceedPaymentReference(viewModel),
                onChooseAnother = NavigateBackReference(viewModel)
            )
        }
    }
}
