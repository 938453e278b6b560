package ru.ralvodex.mozen.ui.withdrawal.form

internal fun WithdrawalFormViewModel.proceedWithdrawal(
    state: WithdrawalFormViewModel.State
) {
    // The phone route needs the option both available and selected; otherwise the requisite route
    // runs.
    if (state.phoneNumber.available && state.phoneNumber.selected) {
        // Both routes report through withdrawalStateProperty but use different success and failure
        // handlers.
        executor(withdrawalStateProperty) { proceedWithdrawalByPhone() }
                .apply {
                    onSuccess = { onSuccessByPhone(it) }
                }
                .execute(proceedWithdrawalByPhoneFailure)
    } else {
        executor(withdrawalStateProperty) { proceedWithdrawalRequisite() }
                .apply { onSuccess = { onSuccessRequisite(it) } }
                .execute(proceedWithdrawalRequisiteFailure)
    }
}
