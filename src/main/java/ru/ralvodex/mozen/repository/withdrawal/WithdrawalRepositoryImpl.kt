/*
 * Wraps the authorized withdrawal API, turning its responses into domain values and tracking
 * withdrawal progress in two persistence states. A phone withdrawal starts with
 * initPhoneWithdrawal, which stores the returned WithdrawInitial and resets the request state to
 * its stub; hasPendingWithdrawal reads that pair. proceedWithdrawal and saveWithdrawalRequest do
 * the reverse: they reset the initial state and store a WithdrawalRequest. Successful proceed
 * calls delete two cached billing balance entries. Every suspend function returns Either, with
 * failures on the left.
 */
package ru.ralvodex.mozen.repository.withdrawal

import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.isRight
import ru.ralvodex.base.control.map
import ru.ralvodex.base.control.tryResult
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.withdrawal.GetWithdrawalFeeParamsNM
import ru.ralvodex.mozen.data.network.entities.withdrawal.ProceedPhoneWithdrawalParamsNM
import ru.ralvodex.mozen.data.network.entities.withdrawal.ProceedWithdrawalParamsNM
import ru.ralvodex.mozen.data.network.entities.withdrawal.WithdrawInitialParamsNM
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.entity.withdrawal.Bank
import ru.ralvodex.mozen.domain.entity.withdrawal.WithdrawInitial
import ru.ralvodex.mozen.domain.entity.withdrawal.WithdrawalRequest
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.withdrawal.WithdrawalPersistence

class WithdrawalRepositoryImpl(
    val api: AuthorizedApi,
    val persistence: WithdrawalPersistence,
    val cacheRegistry: CacheRegistry
) : WithdrawalRepository {

    override suspend fun fetchBanks(): Either<Throwable, List<Bank>> {
        // A null members list gives an empty bank list, not an error.
        return api.getSbpBanks()
            .map { banksParams ->
                banksParams.members?.map { member ->
                    Bank(
                        memberId = member.memberId,
                        name = member.name,
                        nameRus = member.nameRus
                    )
                } ?: emptyList()
            }
    }

    override suspend fun fetchFee(requisiteId: String, balanceId: String, amount: Money): Either<Throwable, Money> {
        return api.getWithdrawalFee(GetWithdrawalFeeParamsNM(requisiteId, balanceId, amount))
            .map { withdrawalFeeParams -> withdrawalFeeParams.fee }
    }

    override suspend fun initPhoneWithdrawal(
        phoneNumber: String,
        balanceId: String,
        bankId: String,
        amount: Money
    ): Either<Throwable, WithdrawInitial> {
        return api.initPhoneWithdrawal(WithdrawInitialParamsNM(balanceId, bankId, phoneNumber, amount))
            .map { params ->
                val initial = WithdrawInitial(
                    operationId = params.operationId,
                    withdrawAmount = params.withdrawAmount,
                    fee = params.fee,
                    phoneNumber = phoneNumber,
                    balanceId = balanceId
                )
                // A stub request next to a non-stub initial is exactly the pair that
                // hasPendingWithdrawal reports as pending.
                persistence.requestState.value = WithdrawalRequest.stub
                persistence.initialState.value = initial
                // phoneNumber and balanceId come from the arguments, not from the response.
                initial
            }
    }

    override fun hasPendingWithdrawal(): Boolean {
        // True only after a successful initPhoneWithdrawal, until proceedWithdrawal or
        // saveWithdrawalRequest runs. proceedPhoneWithdrawal changes neither state, so the result
        // stays true after it.
        return persistence.requestState.value == WithdrawalRequest.stub &&
                persistence.initialState.value != WithdrawInitial.stub
    }

    override suspend fun proceedPhoneWithdrawal(transactionId: String): Either<Throwable, Unit> {
        return api.proceedPhoneWithdrawal(ProceedPhoneWithdrawalParamsNM(transactionId))
            .also { result ->
                if (result.isRight()) {
                    // The cache entries are deleted only on Right; a failed call leaves them in
                    // place.
                    cacheRegistry.delete("BILLING_BALANCE")
                    cacheRegistry.delete("BILLING_BALANCE_SHORT")
                }
            }
    }

    override suspend fun proceedWithdrawal(
        requisiteId: String,
        balanceId: String,
        amount: Money,
        fee: Money?
    ): Either<Throwable, Unit> {
        return api.proceedWithdrawal(ProceedWithdrawalParamsNM(requisiteId, balanceId, amount))
            .also { result ->
                if (result.isRight()) {
                    // fee is not sent to the API and is kept only in the stored request.
                    val request = WithdrawalRequest(balanceId, requisiteId, amount, fee)
                    persistence.initialState.value = WithdrawInitial.stub
                    persistence.requestState.value = request
                    cacheRegistry.delete("BILLING_BALANCE")
                    cacheRegistry.delete("BILLING_BALANCE_SHORT")
                }
            }
    }

    override suspend fun saveWithdrawalRequest(
        bankId: String,
        balance: String,
        withdrawAmount: Money,
        fee: Money?
    ): Either<Throwable, Unit> {
        return tryResult {
            // bankId is stored as requisiteId and balance as balanceId.
            val request =
                WithdrawalRequest(
                    balanceId = balance,
                    requisiteId = bankId,
                    amount = withdrawAmount,
                    fee = fee
                )
            // This is the same state change as a successful proceedWithdrawal, but with no API
            // call and no cache deletion.
            persistence.initialState.value = WithdrawInitial.stub
            persistence.requestState.value = request
        }
    }

}
