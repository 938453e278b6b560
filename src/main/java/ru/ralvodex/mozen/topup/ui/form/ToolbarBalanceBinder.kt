/*
 * Binds the toolbar from form state. The hint always gets a fixed text. The balance and icon are
 * set only when the selected balance is a ParkBalanceUM.
 */
package ru.ralvodex.mozen.topup.ui.form

import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM

private class ToolbarBalanceBinder(
    private val controller: ParkTopUpFormControllerUi
) : (ParkTopUpFormViewModel.State) -> Unit {
    override fun invoke(state: ParkTopUpFormViewModel.State) {
        // The hint text is set on every bind, whatever the balance.
        controller.hintView.setText("\u041f\u043e\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435")

        val balance = state.selectedBalance
        // A null balance or any other balance kind fails this check and leaves the toolbar's
        // current balance and icon as they were.
        if (balance is BalanceSelectorBalanceUM.ParkBalanceUM) {
            with(controller.toolbar) {
                setBalance(balance.balance)
                setIcon(balance.iconRes)
            }
        }
    }
}
