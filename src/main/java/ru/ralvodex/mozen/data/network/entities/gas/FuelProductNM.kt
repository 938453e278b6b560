/*
 * Fuel product with a required id, name and price; price uses the domain Money type.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class FuelProductNM(
    val id: String,
    val name: String,
    val price: Money
)
