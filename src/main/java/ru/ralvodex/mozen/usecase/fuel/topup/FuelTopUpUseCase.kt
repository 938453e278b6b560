package ru.ralvodex.mozen.usecase.fuel.topup

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.gas.GasTopUpResult
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.usecase.fuel.topup.entity.TopUpProcessResult

/**
 * Fuel card top-up and its result.
 */
interface FuelTopUpUseCase {
    suspend fun processTopUpByAcquiring(orderId: String?, money: Money): Either<Throwable, TopUpProcessResult>

    suspend fun processTopUpByBalance(orderId: String, money: Money): Either<Throwable, TopUpProcessResult>

    suspend fun fetchResult(): Either<Throwable, GasTopUpResult>

    /** The card order of the last top-up; null after a top-up from a park balance. */
    fun orderId(): Flow<String?>
}
