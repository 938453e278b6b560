/*
 * Top-up amounts under one tariff: total, top-up and commission, all non-null Money values.
 */
package ru.ralvodex.mozen.domain.entity.topup

import ru.ralvodex.mozen.domain.entity.money.Money

data class TopupCommission(
    val tariffId: String,
    val totalAmount: Money,
    val topupAmount: Money,
    val commissionAmount: Money
)
