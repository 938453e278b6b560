/*
 * Holds a station's identity, address, lat/lon coordinates, priced fuel types and its FuelService
 * value.
 */
package ru.ralvodex.mozen.domain.entity.gas

import ru.ralvodex.mozen.domain.entity.balance.FuelService

data class FuelStation(
    val id: String,
    val name: String,
    val address: String,
    val lat: Double,
    val lon: Double,
    val fuelTypes: List<FuelTypeWithPrice>,
    val fuelService: FuelService
)
