/*
 * A reduced park balance titled "billing_short", keeping only the ids, park name, amount,
 * aggregator type and fuel services.
 */
package ru.ralvodex.mozen.domain.entity.balance

import ru.ralvodex.mozen.domain.entity.money.Money

data class ShortParkBalance(
    val id: String,
    val park: Park,
    val balance: Money,
    val aggregatorType: AggregatorType,
    val fuelServices: List<FuelService>
) : Balance() {
    override val title = "billing_short"

    data class Park(
        val id: String,
        val name: String
    )
}
