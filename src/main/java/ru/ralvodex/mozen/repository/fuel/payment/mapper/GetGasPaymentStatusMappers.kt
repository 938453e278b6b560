/*
 * Translates each network gas payment status into the matching domain FuelPaymentStatus.
 */
package ru.ralvodex.mozen.repository.fuel.payment.mapper

import ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM
import ru.ralvodex.mozen.domain.entity.gas.FuelPaymentStatus

fun GetGasPaymentStatusResultNM.toFuelPaymentStatus(): FuelPaymentStatus {
    // Processing maps to Initial, nozzle insertion to UserAction, and fueling started to Fueling;
    // only Completed and Failed carry data.
    return when (this) {
        is GetGasPaymentStatusResultNM.ProcessingNM -> FuelPaymentStatus.Initial
        is GetGasPaymentStatusResultNM.InsertNozzleNM -> FuelPaymentStatus.UserAction
        is GetGasPaymentStatusResultNM.FuelingStartedNM -> FuelPaymentStatus.Fueling
        is GetGasPaymentStatusResultNM.CompletedNM -> {
            // Receipt fields are renamed here: column number becomes dispenser, fuel name and
            // price become gas type and price, fueledAt becomes date, and volume becomes
            // gasAmount.
            FuelPaymentStatus.Success(
                paid = amount,
                dispenser = columnNumber,
                gasType = fuelName,
                gasPrice = fuelPrice,
                date = fueledAt,
                address = stationAddress,
                gasAmount = volume
            )
        }
        is GetGasPaymentStatusResultNM.CanceledNM -> FuelPaymentStatus.Cancelled
        is GetGasPaymentStatusResultNM.FailedNM -> FuelPaymentStatus.Fail(message = message)
    }
}
