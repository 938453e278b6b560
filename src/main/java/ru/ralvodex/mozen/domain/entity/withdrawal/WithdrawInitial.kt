/*
 * Holds the starting data of a withdrawal operation: its id, the amount to withdraw, and an
 * optional fee, phone number and balance id.
 */
package ru.ralvodex.mozen.domain.entity.withdrawal

import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money

data class WithdrawInitial(
    val operationId: String,
    val withdrawAmount: Money,
    val fee: Money?,
    val phoneNumber: String?,
    val balanceId: String?
) {
    companion object {
        /**
         * Fixed instance with operation id "stub", a zero RUB amount and every nullable field set
         * to null.
         */
        val stub = WithdrawInitial(
            operationId = "stub",
            withdrawAmount = Money(amount = 0, currency = Currency.RUB),
            fee = null,
            phoneNumber = null,
            balanceId = null
        )
    }
}
