package ru.ralvodex.mozen.repository.fuel.common

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.gas.FuelStation
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.persistence.fuel.topup.FuelTopUpHintPersistence

/**
 * Fuel types and the stations of both providers (one table, a cache key each); the fuel repository
 * implementation is bound to this interface.
 */
interface FuelRepository {
    val fuelTopUpHintPersistence: FuelTopUpHintPersistence

    suspend fun fetchFuelTypes(forceRefresh: Boolean): Either<Throwable, Unit>

    fun fuelTypes(): Flow<List<FuelType>>

    suspend fun fetchBenzuberFuelStations(forceRefresh: Boolean): Either<Throwable, Unit>

    suspend fun fetchGPNFuelStations(forceRefresh: Boolean): Either<Throwable, Unit>

    fun fuelStations(): Flow<List<FuelStation>>

    suspend fun clearAllStations()

    fun findFuelStationById(stationId: String): Flow<FuelStation>

    suspend fun hideFuelTopUpHint()
}
