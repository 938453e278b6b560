/*
 * Describes the fuel balances response as a nullable list of FuelBalanceNM. Each entry requires
 * balance, balanceId and minBalance, while the order id, the title and both suggestion lists may
 * be null.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class GetFuelBalancesResultNM(
        val balances: List<FuelBalanceNM>?
) {
    @JsonClass(generateAdapter = true)
    data class FuelBalanceNM(
            val balance: Money,
            val balanceId: String,
            val currentOrderId: String?,
            val fuelCardTopUpAmountSuggestions: List<Money>?,
            val fuelOrderAmountSuggestions: List<Money>?,
            val minBalance: Int,
            val title: String?
    )
}
