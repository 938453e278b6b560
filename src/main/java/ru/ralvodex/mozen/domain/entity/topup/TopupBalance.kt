/*
 * Top-up result in which the amount, form URL and message may each be null.
 */
package ru.ralvodex.mozen.domain.entity.topup

import ru.ralvodex.mozen.domain.entity.money.Money

data class TopupBalance(
    val topupAmount: Money?,
    val formUrl: String?,
    val message: String?
)
