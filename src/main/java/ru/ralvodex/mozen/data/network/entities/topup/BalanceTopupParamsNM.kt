/*
 * Request body for a balance top-up; cardId may be null, and tariffId defaults to null when it is
 * omitted.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class BalanceTopupParamsNM(
    val cardId: String?,
    val balanceId: String,
    val returnUrl: String,
    val amount: Money,
    val failUrl: String,
    val tariffId: String? = null
)
