/*
 * Per-station details keyed by id: the station's dispensers and its priced fuel types.
 */
package ru.ralvodex.mozen.domain.entity.gas

data class FuelStationDetails(
    val id: String,
    val dispensers: List<FuelDispenser>,
    val fuelTypes: List<FuelTypeWithPrice>,
)
