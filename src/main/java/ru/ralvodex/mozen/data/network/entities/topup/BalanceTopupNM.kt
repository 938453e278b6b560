/*
 * Holds a balance top-up reply made of an amount, a form URL and a message, any of which may be
 * null.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class BalanceTopupNM(
    val topupAmount: Money?,
    val formUrl: String?,
    val message: String?
)
