/*
 * Limits are fetched per balance id through a suspending call that reports failure as a Throwable
 * in Either. The suspending getters return nullable Money, and the flows observe limits by that
 * id, or across balances as pairs of a String and its UI fields.
 */
package ru.ralvodex.mozen.repository.balance.park

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.balance.BalanceDetailsUiField
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Benzuber fuel withdrawal limits of each park balance.
 */
interface WithdrawFuelLimitsRepository {
    suspend fun fetch(balanceId: String): Either<Throwable, Unit>

    suspend fun driverMinLimit(balanceId: String): Money?

    suspend fun parkLimit(balanceId: String): Money?

    fun get(balanceId: String): Flow<List<BalanceDetailsUiField>>

    fun getAll(): Flow<List<Pair<String, List<BalanceDetailsUiField>>>>

    fun getMinLimit(balanceId: String): Flow<Money>
}
