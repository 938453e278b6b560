/*
 * Describes a withdrawal to send: the source balance, target requisite, amount and optional fee.
 */
package ru.ralvodex.mozen.domain.entity.withdrawal

import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money

data class WithdrawalRequest(
    val balanceId: String,
    val requisiteId: String,
    val amount: Money,
    val fee: Money?
) {
    companion object {
        /**
         * Fixed instance using "stub" for both ids, a zero RUB amount and no fee.
         */
        val stub = WithdrawalRequest(
            balanceId = "stub",
            requisiteId = "stub",
            amount = Money(amount = 0, currency = Currency.RUB),
            fee = null
        )
    }
}
