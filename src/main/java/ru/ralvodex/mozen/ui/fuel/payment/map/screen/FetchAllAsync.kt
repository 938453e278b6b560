/*
 * Starts the station, fuel-type and balance fetches at once in the caller's scope, each given
 * forceReload, then waits for all three and merges their Either results with combine.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.combine

internal object FetchAllAsync : suspend (CoroutineScope, FuelPaymentMapViewModel, Boolean) -> Either<Throwable, Unit> {
    override suspend fun invoke(
        scope: CoroutineScope,
        model: FuelPaymentMapViewModel,
        forceReload: Boolean
    ): Either<Throwable, Unit> {
        val fetchStationsAsync = scope.async { FetchFuelStationsAsync.invoke(model, forceReload) }
        val fetchFuelTypesAsync = scope.async { FetchFuelTypesAsync.invoke(model, forceReload) }
        val fetchBalanceAsync = scope.async { FetchBalanceAsync.invoke(model, forceReload) }
        // awaitAll keeps list order; an exception thrown inside a fetch, rather than returned as a
        // Left, propagates out of here.
        return listOf(
            fetchStationsAsync,
            fetchFuelTypesAsync,
            fetchBalanceAsync
        ).awaitAll().combine()
    }
}
