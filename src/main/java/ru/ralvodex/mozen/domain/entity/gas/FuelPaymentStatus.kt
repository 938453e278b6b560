/*
 * Sealed states of a fuel payment: four data-less objects, a Success holding receipt details, and
 * a Fail holding a message.
 */
package ru.ralvodex.mozen.domain.entity.gas

import org.threeten.bp.LocalDateTime
import ru.ralvodex.mozen.domain.entity.money.Money

sealed class FuelPaymentStatus {
    object Initial : FuelPaymentStatus()
    object Fueling : FuelPaymentStatus()
    object UserAction : FuelPaymentStatus()
    /**
     * All fields are non-null, so a Success always carries a complete receipt.
     */
    data class Success(
        val paid: Money,
        val dispenser: String,
        val gasType: String,
        val gasPrice: Money,
        val date: LocalDateTime,
        val address: String,
        val gasAmount: Money
    ) : FuelPaymentStatus()
    data class Fail(val message: String) : FuelPaymentStatus()
    object Cancelled : FuelPaymentStatus()
}
