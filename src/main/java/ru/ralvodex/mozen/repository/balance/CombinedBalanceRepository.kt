package ru.ralvodex.mozen.repository.balance

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.balance.Balance

/**
 * Park balances and the fuel card balance in one list; Short uses the short park balances.
 */
interface CombinedBalanceRepository {
    suspend fun refreshBalance(refresh: Boolean): Either<Throwable, Unit>

    fun observeBalance(): Flow<List<Balance>>

    interface Short {
        suspend fun refreshBalance(refresh: Boolean): Either<Throwable, Unit>

        fun observeBalance(): Flow<List<Balance>>
    }
}
