/*
 * Describes a station-list response in which each station carries an id, a name, an address,
 * coordinates, products and a fuelProvider.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFuelStationsNM(
    val stations: List<GasStationNM>) {
    /**
     * Because fuelProvider has a default, JSON without that key still decodes; the other fields
     * are required.
     */
    @JsonClass(generateAdapter = true)
    data class GasStationNM(
            val id: String,
            val name: String,
            val address: String,
            val latitude: Double,
            val longitude: Double,
            val products: List<FuelProductNM>,
            val fuelProvider: String = "gazpromneft"
    )
}
