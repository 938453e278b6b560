/*
 * Defines the payment status outcomes as a closed set of variants, each carrying the order id.
 * Only the completed variant holds fueling details and only the failed one a message. The other
 * four hold the id alone, and each variant has its own JSON adapter.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import ru.ralvodex.mozen.domain.entity.money.Money

sealed class GetGasPaymentStatusResultNM {
    /**
     * Amount, fuel price and volume are all typed as Money, while fueledAt is a local date-time
     * with no zone.
     */
    @JsonClass(generateAdapter = true)
    data class CompletedNM(val orderId: String,
                           val amount: Money,
                           val columnNumber: String,
                           val fuelName: String,
                           val fuelPrice: Money,
                           val fueledAt: LocalDateTime,
                           val stationAddress: String,
                           val volume: Money): GetGasPaymentStatusResultNM()

    @JsonClass(generateAdapter = true)
    data class FailedNM(val orderId: String, val message: String): GetGasPaymentStatusResultNM()

    @JsonClass(generateAdapter = true)
    data class ProcessingNM(val orderId: String): GetGasPaymentStatusResultNM()

    @JsonClass(generateAdapter = true)
    data class CanceledNM(val orderId: String): GetGasPaymentStatusResultNM()

    @JsonClass(generateAdapter = true)
    data class InsertNozzleNM(val orderId: String): GetGasPaymentStatusResultNM()

    @JsonClass(generateAdapter = true)
    data class FuelingStartedNM(val orderId: String): GetGasPaymentStatusResultNM()
}
