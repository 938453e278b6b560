/*
 * Merges the fuel balance and park balances into one ordered list stream, and refreshes both
 * sources at the same time. The ordering flag is read from remote config on each combined
 * emission, so a changed flag takes effect on the next update from either source.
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
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository

internal class CombinedBalanceRepositoryImpl(
  private val billingBalanceRepository: BillingBalanceRepository,
  private val fuelBalanceRepository: FuelBalanceRepository,
  private val remoteConfig: RemoteConfig
) : CombinedBalanceRepository {

  override fun observeBalance(): Flow<List<Balance>> =
    fuelBalanceRepository.get().combineTransform(billingBalanceRepository.getAll()) { fuelBalance, parkBalances ->
      val isFuelCardFirst = remoteConfig.isFuelCardFirst()
      // Runs only once both flows have emitted. After that, each new value from either side
      // re-runs this block with the latest pair.
      emit(combineBalances(parkBalances, fuelBalance, isFuelCardFirst))
    }

  override suspend fun refreshBalance(refresh: Boolean): Either<Throwable, Unit> = coroutineScope {
    // Both fetches start before either is awaited, so they run in parallel inside this scope.
    val shortBillingBalances = async { billingBalanceRepository.fetch(refresh) }
    val fuelBalance = async { fuelBalanceRepository.fetch(refresh) }
    // Waits for both results before merging their Either values with the combine helper.
    listOf(shortBillingBalances.await(), fuelBalance.await()).combine()
  }
}
