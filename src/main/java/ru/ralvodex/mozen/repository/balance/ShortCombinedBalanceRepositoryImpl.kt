/*
 * Merges fuel-card and short billing balances: refreshBalance fetches both sources at once and
 * merges their two Either results with combine, while observeBalance joins the two repositories'
 * streams into one balance list.
 */
package ru.ralvodex.mozen.repository.balance

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform

import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.combine
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.domain.entity.balance.Balance
import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepository

class ShortCombinedBalanceRepositoryImpl(
    private val fuelBalanceRepository: FuelBalanceRepository,
    private val shortBillingBalanceRepository: ShortBillingBalanceRepository,
    private val remoteConfig: RemoteConfig,
) : CombinedBalanceRepository.Short {

    /**
     * Both fetches start before either is awaited, so they run in parallel, and coroutineScope
     * returns only after both finish.
     */
    override suspend fun refreshBalance(refresh: Boolean): Either<Throwable, Unit> = coroutineScope {
        val shortBillingBalances = async {
            shortBillingBalanceRepository.fetch(refresh)
        }
        val fuelBalance = async {
            fuelBalanceRepository.fetch(refresh)
        }
        // The await order only sets the order of results passed to combine. It does not set which
        // fetch finishes first.
        val shortBillingBalanceResult = shortBillingBalances.await()
        val fuelBalanceResult = fuelBalance.await()

        listOf(shortBillingBalanceResult, fuelBalanceResult).combine()
    }

    /**
     * combineTransform emits only once each flow has produced a value, then again on every new
     * value from either, re-reading the remote config flag each time.
     */
    override fun observeBalance(): Flow<List<Balance>> =
        combineTransform(
            fuelBalanceRepository.get(),
            shortBillingBalanceRepository.getAll(),
        ) { fuelCardBalance, shortBillingBalance ->
            // Order of the fuel card among park balances comes from remote config
            emit(
                combineBalances(shortBillingBalance, fuelCardBalance, remoteConfig.isFuelCardFirst())
            )
        }
}
