package ru.ralvodex.mozen.repository.fuel.topup

import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.gas.AcquiringGasTopUpResult
import ru.ralvodex.mozen.domain.entity.gas.GasTopUpResult
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Fuel card top-up by a bound card or from a park balance; the fuel top-up implementation is bound
 * to this interface.
 */
interface FuelTopUpRepository {
    suspend fun fetchTopUpByAcquiringResult(acquiringResultId: String): Either<Throwable, GasTopUpResult>

    suspend fun processTopUpByAcquiring(orderId: String?, amount: Money): Either<Throwable, AcquiringGasTopUpResult>

    suspend fun processTopUpByBalance(orderId: String, amount: Money): Either<Throwable, GasTopUpResult.Success>
}
