/*
 * Checks the phone-withdrawal form and starts a phone withdrawal through the repository. An
 * incomplete form yields a Left holding a WithdrawalException with a user-facing message. When
 * every field passes, the repository's Either is returned unchanged.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.enter.WithdrawalException
import ru.ralvodex.mozen.domain.entity.withdrawal.WithdrawInitial

internal suspend fun WithdrawalFormViewModel.proceedWithdrawalByPhoneInitial(
    state: WithdrawalFormViewModel.State
): Either<Throwable, WithdrawInitial> {
    val amount = state.withdrawalAmount
    val balanceTitle = state.balance?.title
    val phoneNumber = state.phoneNumber.number
    val bankId = state.selectedBank?.memberId

    // Message reported when the form is not complete enough to be submitted
    var missingFieldsMessage = "Необходимо заполнить все поля"
    // A specific hint is chosen only when the form is partly filled. That means the phone has at
    // least 3 characters, or both amount and bank are set, and at least one of amount or bank is
    // present. For example, a 5-character phone with an amount but no bank gives the phone hint,
    // because the length check comes first.
    if ((phoneNumber != null && phoneNumber.length >= 3 || amount != null && bankId != null) &&
        (amount != null || bankId != null)
    ) {
        missingFieldsMessage = when {
            phoneNumber?.length != 12 -> "Введите действительный номер телефона"
            bankId == null -> "Выберите банк получателя"
            amount == null -> "Введите сумму"
            else -> ""
        }
    }

    // The phone must have at least 12 characters, and the amount must pass
    // isWithdrawalAmountValid. The balance title must also be present, although it never affects
    // the message.
    if (amount == null || balanceTitle == null || phoneNumber == null || phoneNumber.length < 12 ||
        bankId == null || !state.isWithdrawalAmountValid
    ) {
        return Either.Left(WithdrawalException(missingFieldsMessage))
    }

    return withdrawalRepository.initPhoneWithdrawal(
        phoneNumber = phoneNumber,
        balanceId = balanceTitle,
        bankId = bankId,
        amount = amount
    )
}
