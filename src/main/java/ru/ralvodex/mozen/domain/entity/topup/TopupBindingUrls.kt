/*
 * Payment request data: the success, fail and pending URLs have defaults, so callers pass
 * paymentUrl, amount and balanceName by name.
 */
package ru.ralvodex.mozen.domain.entity.topup

import ru.ralvodex.mozen.domain.entity.money.Money

data class TopupBindingUrls(
    val successUrl: String = "https://topup.payments.example/success",
    val paymentUrl: String,
    val failUrl: String = "https://topup.payments.example/fail",
    val amount: Money,
    val balanceName: String,
    val pendingUrl: String = "https://topup.payments.example/pending"
)
