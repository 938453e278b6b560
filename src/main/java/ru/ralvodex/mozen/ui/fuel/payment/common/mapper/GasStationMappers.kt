/*
 * Converts domain fuel stations into UI models by copying id, coordinates, address and name, and
 * formats each station's fuel prices through mapFuelTypes with the same ResourceReader.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.mapper

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.gas.FuelStation
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelStationUM

/**
 * The result list is presized to the input size, and an empty input gives an empty list.
 */
internal fun List<FuelStation>.mapStations(resourceReader: ResourceReader): ArrayList<FuelStationUM> =
    mapTo(ArrayList<FuelStationUM>(size)) {
        it.mapStation(resourceReader)
    }

internal fun FuelStation.mapStation(resourceReader: ResourceReader) = FuelStationUM(
    stationId = id,
    latitude = lat,
    longitude = lon,
    stationAddress = address,
    stationName = name,
    fuelPrices = fuelTypes.mapFuelTypes(resourceReader)
)
