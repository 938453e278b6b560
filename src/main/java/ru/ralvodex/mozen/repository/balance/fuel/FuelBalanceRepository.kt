package ru.ralvodex.mozen.repository.balance.fuel

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.balance.GasBalance

/**
 * The fuel card balance (gateway/2/fuel/balances); there is at most one.
 */
interface FuelBalanceRepository {
    suspend fun fetch(forceRefresh: Boolean): Either<Throwable, Unit>

    fun get(): Flow<GasBalance?>
}
