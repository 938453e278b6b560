/*
 * Pairs a fuel type's id and name with its Money price.
 */
package ru.ralvodex.mozen.domain.entity.gas

import ru.ralvodex.mozen.domain.entity.money.Money

data class FuelTypeWithPrice(
    val id: String,
    val name: String,
    val price: Money
)
