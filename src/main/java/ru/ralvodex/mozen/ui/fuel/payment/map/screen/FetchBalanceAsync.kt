/*
 * Delegates to the billing balance repository's fetch, returning its Either unchanged and passing
 * forceReload straight through.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.base.control.Either

internal object FetchBalanceAsync : suspend (FuelPaymentMapViewModel, Boolean) -> Either<Throwable, Unit> {
    override suspend fun invoke(model: FuelPaymentMapViewModel, forceReload: Boolean): Either<Throwable, Unit> =
        model.billingBalanceRepository.fetch(forceReload)
}
