/*
 * Commission quote for a tariff: the top-up amount, its commission and the total, all required.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class GetCommissionNM(
    val tariffId: String,
    val topupAmount: Money,
    val commissionAmount: Money,
    val totalAmount: Money
)
