/*
 * Checks the requisite form and saves a withdrawal request for the selected requisite, passing the
 * current fee. It returns the repository's Either.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.base.control.Either

internal suspend fun WithdrawalFormViewModel.proceedWithdrawalRequisiteSubmit(
    state: WithdrawalFormViewModel.State
): Either<Throwable, Unit> {
    val amount = state.withdrawalAmount
    val balance = state.balance?.title
    val requisite = state.findSelectedRequisite()
    val requisiteId = requisite?.id
    // Any missing or invalid field yields a bare IllegalStateException with no message, so no
    // repository call is made.
    if (amount == null || balance == null || requisiteId == null || !state.isWithdrawalAmountValid) {
        return Either.Left(IllegalStateException())
    }
    return withdrawalRepository.saveWithdrawalRequest(
        bankId = requisiteId,
        balance = balance,
        withdrawAmount = amount,
        fee = state.fee
    )
}
