/*
 * Fetches the bank list through the withdrawal repository and returns its Either result unchanged.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.withdrawal.Bank

internal suspend fun WithdrawalFormViewModel.loadBanks(): Either<Throwable, List<Bank>> =
    withdrawalRepository.fetchBanks()
