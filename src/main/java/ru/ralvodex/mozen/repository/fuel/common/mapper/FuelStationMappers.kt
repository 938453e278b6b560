/*
 * Moves fuel station data between layers: network responses become persisted rows, and persisted
 * rows become the domain model.
 */
package ru.ralvodex.mozen.repository.fuel.common.mapper

import ru.ralvodex.mozen.data.network.entities.gas.GetFuelStationsNM
import ru.ralvodex.mozen.domain.entity.balance.toFuelService
import ru.ralvodex.mozen.domain.entity.gas.FuelStation
import ru.ralvodex.mozen.domain.entity.gas.FuelTypeWithPrice
import ru.ralvodex.mozen.persistence.fuel.Fuel_station

/**
 * Arguments are positional, so their order must match the Fuel_station constructor; products and
 * provider are stored as received.
 */
fun GetFuelStationsNM.toFuelStationList(): List<Fuel_station> = 
    stations.map { Fuel_station(it.id, it.name, it.address, it.latitude, it.longitude, it.products, it.fuelProvider) }

/**
 * Each stored fuel type becomes a FuelTypeWithPrice, and the stored provider is converted into a
 * fuel service.
 */
fun Fuel_station.toFuelStation(): FuelStation {
    return FuelStation(
        id = id,
        name = name,
        address = address,
        lat = lat,
        lon = lon,
        fuelTypes = fuel_types.map { FuelTypeWithPrice(it.id, it.name, it.price) },
        fuelService = fuel_provider.toFuelService()
    )
}
