/*
 * Acts as a no-argument callback that shows the by-phone-number restricted reason on the form,
 * passing false.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.withdrawal.form.entity.RestrictedReason

class NoRequisiteRestrictedAction(private val ui: WithdrawalFormControllerUi) : () -> Unit {
    override fun invoke() {
        ui.showRestrictedReason(RestrictedReason.ByPhoneNumber, false)
    }
}
