/*
 * Starts a withdrawal request and navigates to the matching confirmation screen once it succeeds.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.clearValue

internal fun WithdrawalFormViewModel.proceedWithdrawal(
    state: WithdrawalFormViewModel.State
) {
    // The phone route needs the phone number option to be both available and selected, and every
    // other case takes the requisite route.
    if (state.phoneNumber.available && state.phoneNumber.selected) {
        executor(WithdrawalStateProperty.withdrawalStateProperty) { proceedWithdrawalByPhoneInitial(state) }
                .apply {
                    onSuccess = { navigateToPhoneWithdrawalConfirmation() }
                }
                .execute { copy(withdrawalState = it.clearValue()) }
    } else {
        executor(WithdrawalStateProperty.withdrawalStateProperty) { proceedWithdrawalRequisiteSubmit(state) }
                .apply { onSuccess = { navigateToRequisiteWithdrawalConfirmation() } }
                .execute { copy(withdrawalState = it.clearValue()) }
    }
}
