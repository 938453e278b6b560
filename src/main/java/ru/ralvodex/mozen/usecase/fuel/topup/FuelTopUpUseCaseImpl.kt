/*
 * Runs fuel top-ups through the repository, either by acquiring or from the balance, and keeps the
 * outcome in a shared State. A successful process call must come first. It records either the
 * acquiring order id or the balance result, and fetchResult then reads that state. fetchResult
 * returns the stored balance result, or asks the repository for the acquiring order's result.
 * Every successful process call also refreshes the fuel balance, while a repository Left is
 * returned without touching state. orderId exposes the stored id as a flow.
 */
package ru.ralvodex.mozen.usecase.fuel.topup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.tryEither
import ru.ralvodex.mozen.domain.entity.gas.AcquiringGasTopUpResult
import ru.ralvodex.mozen.domain.entity.gas.GasTopUpResult
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository
import ru.ralvodex.mozen.repository.fuel.topup.FuelTopUpRepository
import ru.ralvodex.mozen.usecase.core.BaseUseCase
import ru.ralvodex.mozen.usecase.fuel.topup.entity.TopUpProcessResult

class FuelTopUpUseCaseImpl(
    coroutineScope: CoroutineScope,
    private val fuelTopUpRepository: FuelTopUpRepository,
    private val fuelBalanceRepository: FuelBalanceRepository
) : BaseUseCase<FuelTopUpUseCaseImpl.State>(State(), coroutineScope), FuelTopUpUseCase {

    /**
     * A Left from the repository is returned as is, so state and balance stay untouched. A Right
     * maps Fail to Fail(message) and Pending to Pending carrying the form URL.
     */
    override suspend fun processTopUpByAcquiring(orderId: String?, money: Money): Either<Throwable, TopUpProcessResult> {
        return when (val request = fuelTopUpRepository.processTopUpByAcquiring(orderId, money)) {
            is Either.Left -> request
            is Either.Right -> {
                setState {
                    // Clears the previous topUpResult, so fetchResult requests this acquiring
                    // order by its id. orderId is set for Success and
                    // for Pending (the order paid on the form), so Fail clears it.
                    State(
                        orderId = (request.value as? AcquiringGasTopUpResult.Success)?.orderId
                            ?: (request.value as? AcquiringGasTopUpResult.Pending)?.orderId,
                        topUpResult = null
                    )
                }
                // Runs only on a Right, after the new state has been set.
                fuelBalanceRepository.fetch(true)
                Either.Right(
                    when (val result = request.value) {
                        is AcquiringGasTopUpResult.Success -> TopUpProcessResult.Success
                        is AcquiringGasTopUpResult.Fail -> TopUpProcessResult.Fail(result.message)
                        is AcquiringGasTopUpResult.Pending -> TopUpProcessResult.Pending(result.formUrl)
                    }
                )
            }
        }
    }

    override suspend fun fetchResult(): Either<Throwable, GasTopUpResult> {
        return withState { state ->
            tryEither {
              with(state) {
                // Both fields are null at the start and after an acquiring Fail, because that call
                // stores no id and clears topUpResult. In that case error throws
                // IllegalStateException inside tryEither.
                if (orderId == null && topUpResult == null) {
                    error("inconsistent fuel top up state. orderId is null and topUpResult is null")
                }
                // A cached result wins; otherwise it is requested by the order id
                if (topUpResult != null) {
                    topUpResult
                } else {
                    // orderId cannot be null here: topUpResult is null in this branch, and the
                    // check above rejects both being null. A Left is rethrown inside tryEither,
                    // just like the state error.
                    when (val fetchResult = fuelTopUpRepository.fetchTopUpByAcquiringResult(orderId!!)) {
                        is Either.Left -> throw fetchResult.value
                        is Either.Right -> fetchResult.value
                    }
                }
              }
            }
        }
    }

    override suspend fun processTopUpByBalance(orderId: String, money: Money): Either<Throwable, TopUpProcessResult> {
        return when (val request = fuelTopUpRepository.processTopUpByBalance(orderId, money)) {
            is Either.Left -> request
            is Either.Right -> {
                // Keeps any earlier acquiring orderId but stores the balance result, so a later
                // fetchResult returns it without a repository call.
                setState {
                    State(
                        orderId = this.orderId,
                        topUpResult = request.value
                    )
                }
                fuelBalanceRepository.fetch(true)
                Either.Right(
                    when (val result = request.value) {
                        is GasTopUpResult.Success -> TopUpProcessResult.Success
                        is GasTopUpResult.Fail -> TopUpProcessResult.Fail(result.message)
                    }
                )
            }
        }
    }

    /**
     * Maps each state emission to its orderId. It is null before any acquiring call and after an
     * acquiring Fail.
     */
    override fun orderId(): Flow<String?> = observeState().map { it.orderId }

    data class State(
        val orderId: String? = null,
        val topUpResult: GasTopUpResult? = null
    )
}
