/*
 * The suspending fetch reports failure as a Throwable in Either, and the flows let callers observe
 * park balances by id or as a list.
 */
package ru.ralvodex.mozen.repository.balance.park

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance

/**
 * Park balances (gateway/2/billing/balances), cached under BILLING_BALANCE.
 */
interface BillingBalanceRepository {
    suspend fun fetch(forceRefresh: Boolean): Either<Throwable, Unit>

    fun get(id: String): Flow<ParkBalance>

    fun getAll(): Flow<List<ParkBalance>>

    fun getAmountNoContractBalances(): Flow<Int>
}
