/*
 * Top-up outcome: Success with the paid Money and an optional bonus, or Fail with a message.
 */
package ru.ralvodex.mozen.domain.entity.gas

import ru.ralvodex.mozen.domain.entity.money.Money

sealed class GasTopUpResult {
    data class Success(
        val paidAmount: Money,
        val bonusAmount: Money?
    ): GasTopUpResult()
    data class Fail(val message: String): GasTopUpResult()
}
