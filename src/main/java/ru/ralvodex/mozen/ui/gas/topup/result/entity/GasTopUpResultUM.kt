/*
 * Holds a gas top-up outcome for the UI: paid, optional bonus and total amounts, or a failure
 * message.
 */
package ru.ralvodex.mozen.ui.gas.topup.result.entity

import ru.ralvodex.mozen.domain.entity.money.Money

sealed class GasTopUpResultUM {
    data class Success(
        val paidAmount: Money,
        val bonusAmount: Money?,
        val totalAmount: Money
    ) : GasTopUpResultUM()

    data class Fail(val message: String) : GasTopUpResultUM()
}
