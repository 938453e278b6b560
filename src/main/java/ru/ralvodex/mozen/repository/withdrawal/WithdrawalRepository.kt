/*
 * Fee lookups, bank lookups and both withdrawal routes report failure as a Throwable in Either,
 * and only hasPendingWithdrawal answers without suspending.
 */
package ru.ralvodex.mozen.repository.withdrawal

import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.entity.withdrawal.Bank
import ru.ralvodex.mozen.domain.entity.withdrawal.WithdrawInitial

/**
 * Withdrawal to a requisite or by phone (SBP); withdrawal consumers are injected by this type.
 */
interface WithdrawalRepository {
    suspend fun fetchBanks(): Either<Throwable, List<Bank>>

    suspend fun fetchFee(requisiteId: String, balanceId: String, amount: Money): Either<Throwable, Money>

    suspend fun initPhoneWithdrawal(phoneNumber: String, balanceId: String, bankId: String, amount: Money): Either<Throwable, WithdrawInitial>

    fun hasPendingWithdrawal(): Boolean

    suspend fun proceedPhoneWithdrawal(transactionId: String): Either<Throwable, Unit>

    /**
     * The fee may be null here, as in saveWithdrawalRequest, while fetchFee returns a non-null
     * Money.
     */
    suspend fun proceedWithdrawal(requisiteId: String, balanceId: String, amount: Money, fee: Money?): Either<Throwable, Unit>

    /**
     * Takes a bank id and a balance string, not the requisite id that proceedWithdrawal uses.
     */
    suspend fun saveWithdrawalRequest(bankId: String, balance: String, withdrawAmount: Money, fee: Money?): Either<Throwable, Unit>
}
