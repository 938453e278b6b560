/*
 * Requests the withdrawal fee for an amount from the withdrawal repository.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Both string values and the amount are passed on unchanged.
 */
internal suspend fun WithdrawalFormViewModel.loadFee(
    firstValue: String,
    secondValue: String,
    amount: Money
): Either<Throwable, Money> =
    withdrawalRepository.fetchFee(firstValue, secondValue, amount)
