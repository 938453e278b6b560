/*
 * Models the fuel payment status screen as a closed set of states. There are in-progress variants
 * split by gas or petrol and by initial, fueling or user-action stage, plus failure with a
 * message, success with receipt details, and cancellation, so a when over them can be exhaustive.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen.entity

import ru.ralvodex.mozen.domain.entity.money.Money

sealed class FuelPaymentStateUM {
    sealed class InProgress : FuelPaymentStateUM() {
        object GasInitial : InProgress()
        object GasFueling : InProgress()
        object PetrolInitial : InProgress()
        object PetrolFueling : InProgress()
        object GasUserAction : InProgress()
        object PetrolUserAction : InProgress()
        object Initial : InProgress()
    }

    data class Fail(val message: String) : FuelPaymentStateUM()

    data class Success(val paid: Money,
                       val dispenser: String,
                       val gasType: String,
                       val gasPrice: Money,
                       val date: String?,
                       val address: String,
                       val gasAmount: Money
    ) : FuelPaymentStateUM()

    object Cancelled : FuelPaymentStateUM()
}
