/*
 * Writes a whole Fuel_station through the generated insert query after a background-thread
 * precondition.
 */
package ru.ralvodex.mozen.persistence.fuel.extension

import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.fuel.FuelStationQueries
import ru.ralvodex.mozen.persistence.fuel.Fuel_station

fun FuelStationQueries.saveFuelStation(fuelStation: Fuel_station) {
    ensureBackgroundThread()

    // Arguments follow the insert's column order, and fuel_types goes in as a list for the table
    // adapter to turn into its string.
    insert(
        fuelStation.id,
        fuelStation.name,
        fuelStation.address,
        fuelStation.lat,
        fuelStation.lon,
        fuelStation.fuel_types,
        fuelStation.fuel_provider
    )
}
