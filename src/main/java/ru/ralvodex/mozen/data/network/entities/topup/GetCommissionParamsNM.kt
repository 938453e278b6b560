/*
 * Carries a balance id, a Money amount and a reason string that has a default value.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class GetCommissionParamsNM(
    val balanceId: String,
    val amount: Money,
    val txReason: String = "taximeter_topup",
)
