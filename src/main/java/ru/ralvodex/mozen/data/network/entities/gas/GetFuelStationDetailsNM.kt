/*
 * Holds an id with required lists of ColumnNM and FuelProductNM; each ColumnNM has its own id,
 * number, availableProductIds list and locked flag.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFuelStationDetailsNM(
    val id: String,
    val columns: List<ColumnNM>,
    val products: List<FuelProductNM>
) {
    @JsonClass(generateAdapter = true)
    data class ColumnNM(
        val id: String,
        val number: Int,
        val availableProductIds: List<String>,
        val locked: Boolean
    )
}
