/*
 * Describes the short billing balances response: a nullable list whose items are park or bonus
 * balances sharing the sealed base ShortBillingBalanceNM.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class GetBillingBalancesShortResultNM(
        val balances: List<ShortBillingBalanceNM>?
) {

    sealed class ShortBillingBalanceNM(
    ) {
        /**
         * fuelChannels falls back to an empty list when the JSON omits it, and title is the only
         * nullable field.
         */
        @JsonClass(generateAdapter = true)
        data class ParkBalanceNM(
                val aggregatorType: String,
                val balance: Money,
                val balanceId: String,
                val parkId: String,
                val text: String,
                val title: String?,
                val fuelChannels: List<String> = emptyList()
        ) : ShortBillingBalanceNM() {
        }

        @JsonClass(generateAdapter = true)
        data class BonusBalanceNM(
                val balanceId: String,
                val balance: Money
        ) : ShortBillingBalanceNM() {
        }
    }
}
