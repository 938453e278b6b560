/*
 * Models a fuel balance as a Balance subtype titled "fuel", with suggested top-up and payment
 * amounts.
 */
package ru.ralvodex.mozen.domain.entity.balance

import ru.ralvodex.mozen.domain.entity.money.Money

data class GasBalance(
    val id: String,
    val balance: Money,
    val topUpSuggestions: List<Money>,
    val paymentSuggestions: List<Money>,
    val orderId: String?
) : Balance() {
    override val title: String = "fuel"
}
