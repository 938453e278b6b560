/*
 * Mirrors BillingBalanceRepository for ShortParkBalance, without the Int flow. Its fetch reports
 * failure as a Throwable in Either, and its flows observe balances by id or as a list.
 */
package ru.ralvodex.mozen.repository.balance.park

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.balance.ShortParkBalance

/**
 * Short park balances (gateway/2/billing/balances-short), cached under BILLING_BALANCE_SHORT.
 */
interface ShortBillingBalanceRepository {
    suspend fun fetch(forceRefresh: Boolean): Either<Throwable, Unit>

    fun get(id: String): Flow<ShortParkBalance>

    fun getAll(): Flow<List<ShortParkBalance>>
}
