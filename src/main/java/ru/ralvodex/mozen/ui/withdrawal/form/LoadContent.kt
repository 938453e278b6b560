package ru.ralvodex.mozen.ui.withdrawal.form

import kotlinx.coroutines.delay

import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.combine
import ru.ralvodex.base.control.tryEither

// Runs a short delay and both fetches one after another, then merges their results.
internal suspend fun WithdrawalFormViewModel.loadContent(): Either<Throwable, Unit> {
    // The requisite fetch always passes false, while the balance fetch follows
    // params.forceRefresh.
    val results = listOf(
        tryEither { delay(500) },
        requisiteRepository.fetch(false),
        billingBalanceRepository.fetch(params.refreshBalance)
    )
    // All three results, including the delay, feed one combined Either.
    return results.combine()
}
