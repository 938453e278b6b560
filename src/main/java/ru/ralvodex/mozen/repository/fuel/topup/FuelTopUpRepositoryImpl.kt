/*
 * Runs fuel top-ups through the authorized API, either by card acquiring or from the balance, and
 * reads acquiring outcomes. Each call runs on the IO dispatcher and maps the right side of the
 * API's Either into domain results. Any top-up request that returns Right clears the cached
 * balances and acquiring binding.
 */
package ru.ralvodex.mozen.repository.fuel.topup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.isRight
import ru.ralvodex.base.control.map
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.gas.ProceedFuelTopUpAcquiringParamsNM
import ru.ralvodex.mozen.data.network.entities.gas.ProceedFuelTopUpBalanceParamsNM
import ru.ralvodex.mozen.domain.entity.gas.AcquiringGasTopUpResult
import ru.ralvodex.mozen.domain.entity.gas.GasTopUpResult
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry

class FuelTopUpRepositoryImpl(
    private val api: AuthorizedApi,
    private val cacheRegistry: CacheRegistry
) : FuelTopUpRepository {


    /**
     * A success body must carry both amounts and a failure body must carry a message, because the
     * !! operators throw when these are null.
     */
    override suspend fun fetchTopUpByAcquiringResult(
        acquiringResultId: String
    ): Either<Throwable, GasTopUpResult> = withContext(Dispatchers.IO) {
        api.getGasTopUpStatus(acquiringResultId).map {
            if (it.success) {
                GasTopUpResult.Success(
                    paidAmount = it.paidAmount!!,
                    bonusAmount = it.bonusAmount!!
                )
            }
            else {
                GasTopUpResult.Fail(
                    message = it.message!!
                )
            }
        }
    }

    override suspend fun processTopUpByAcquiring(orderId: String?, amount: Money)
            : Either<Throwable, AcquiringGasTopUpResult> = withContext(Dispatchers.IO) {

        api.proceedFuelTopUpAcquiring(
            ProceedFuelTopUpAcquiringParamsNM(
                orderId,
                amount,
                "https://fuel.example/fail",
                "https://fuel.example/success")
        ).also {
            // Invalidation depends only on the transport result, so a Right whose body later maps
            // to Fail still clears all three entries.
            if (it.isRight()) {
                cacheRegistry.delete("BILLING_BALANCE")
                cacheRegistry.delete("FUEL_BALANCE")
                cacheRegistry.delete("ACQUIRING_BINDING")
            }
        }.map {
            // Branch order matters: a paid success wins even when a form URL is present. An unpaid
            // success with a form URL becomes Pending. Anything else, including a missing order
            // number, becomes Fail with the message or an empty string. For example, success=true,
            // paid=false and formUrl set gives Pending.
            when {
                it.orderNumber != null && it.success && it.paid -> AcquiringGasTopUpResult.Success(it.orderNumber)
                it.orderNumber != null && it.formUrl != null && it.success -> AcquiringGasTopUpResult.Pending(it.formUrl, it.orderNumber!!)
                else -> AcquiringGasTopUpResult.Fail(it.message.orEmpty())
            }
        }
    }

    /**
     * Every Right response maps to Success, because the body has no failure branch.
     */
    override suspend fun processTopUpByBalance(orderId: String, amount: Money)
            : Either<Throwable, GasTopUpResult.Success> = withContext(Dispatchers.IO) {

        api.proceedFuelTopUpBalance(
            ProceedFuelTopUpBalanceParamsNM(
                orderId,
                amount)
        ).also {
            if (it.isRight()) {
                cacheRegistry.delete("BILLING_BALANCE")
                cacheRegistry.delete("FUEL_BALANCE")
                cacheRegistry.delete("ACQUIRING_BINDING")
            }
        }.map {
            GasTopUpResult.Success(
                paidAmount = it.paidAmount,
                bonusAmount = it.bonusAmount
            )
        }
    }
}
