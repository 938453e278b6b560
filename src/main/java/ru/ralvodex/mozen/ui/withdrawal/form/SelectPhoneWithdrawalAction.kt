/*
 * Switches the view model to phone withdrawal first, then shows the by-phone-number restricted
 * reason on the form, passing false.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.withdrawal.form.entity.RestrictedReason

class SelectPhoneWithdrawalAction(private val ui: WithdrawalFormControllerUi) : () -> Unit {
    override fun invoke() {
        ui.viewModel.selectPhoneWithdrawal()
        ui.showRestrictedReason(RestrictedReason.ByPhoneNumber, false)
    }
}
