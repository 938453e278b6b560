package ru.ralvodex.mozen.repository.balance.benzuber

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.ralvodex.base.control.Either

/**
 * The Benzuber balance chosen for fuel payment and the active Benzuber order, both in memory.
 */
interface BenzuberRepository {
    val balanceIdState: StateFlow<String?>

    val balanceId: Flow<String?>

    val activeOrderId: Flow<String?>

    suspend fun fetchBenzuberActiveOrder(): Either<Throwable, Unit>

    fun hasActiveBalance(): Boolean

    fun saveBalanceId(id: String)

    fun clearSelectedBalance()

    fun setOrderId(id: String?)
}
