/*
 * Handles a balance being picked by asking the view model to show the balance details.
 */
package ru.ralvodex.mozen.topup.ui.form

import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM

private class BalanceSelectedAction(
    private val controller: ParkTopUpFormControllerUi
) : (BalanceSelectorBalanceUM) -> Unit {
    /**
     * The chosen balance is ignored, so every selection sets visibility to true.
     */
    override fun invoke(it: BalanceSelectorBalanceUM) {
        controller.viewModel.updateBalanceDetailsVisibility(true)
    }
}
