/*
 * Pulls fuel types and fuel stations from the authorized API into local persistence, and exposes
 * the stored rows as flows of domain objects. Each fetch method runs on Dispatchers.IO. It hands a
 * network call and a save step to cacheRegistry.wireUp under that dataset's own key, then returns
 * wireUp's Either result. The reading methods never call the API; they only map what persistence
 * emits, so observers see new data once a fetch has saved it. Station lists from both providers
 * are saved through the same fuelStationPersistence.
 */
package ru.ralvodex.mozen.repository.fuel.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.domain.entity.gas.FuelStation
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.wireUp
import ru.ralvodex.mozen.persistence.fuel.Fuel_type
import ru.ralvodex.mozen.persistence.fuel.station.FuelStationPersistence
import ru.ralvodex.mozen.persistence.fuel.topup.FuelTopUpHintPersistence
import ru.ralvodex.mozen.persistence.fuel.type.FuelTypePersistence
import ru.ralvodex.mozen.repository.fuel.common.mapper.toFuelStation
import ru.ralvodex.mozen.repository.fuel.common.mapper.toFuelStationList

internal class FuelRepositoryImpl(
    private val authorizedApi: AuthorizedApi,
    private val cacheRegistry: CacheRegistry,
    private val fuelTypePersistence: FuelTypePersistence,
    override val fuelTopUpHintPersistence: FuelTopUpHintPersistence,
    private val fuelStationPersistence: FuelStationPersistence,
    private val remoteConfig: RemoteConfig
) : FuelRepository {

    override suspend fun fetchFuelTypes(forceRefresh: Boolean): Either<Throwable, Unit> = withContext(Dispatchers.IO) {
        // When forceRefresh is false, wireUp under the FUEL_TYPE key decides whether
        // getFuelTypes is called at all; saveAll runs only on a fetched response.
        cacheRegistry.wireUp(FUEL_TYPE, forceRefresh, {
            authorizedApi.getFuelTypes()
        }, { response ->
            fuelTypePersistence.saveAll(response.products.map { fuelTypeDto ->
                Fuel_type(fuelTypeDto.id, fuelTypeDto.name)
            })
        })
    }

    override fun fuelTypes(): Flow<List<FuelType>> {
        // Each list emitted by persistence is converted as a whole, so an empty stored table maps
        // to an empty list, with id and name carried over unchanged.
        return fuelTypePersistence.fuelTypes().map { fuelTypesList ->
            fuelTypesList.map { fuelTypeDb ->
                FuelType(
                    fuelTypeDb.id,
                    fuelTypeDb.name
                )
            }
        }
    }

    override suspend fun fetchBenzuberFuelStations(forceRefresh: Boolean): Either<Throwable, Unit> = withContext(Dispatchers.IO) {
        // Benzuber and GPN use separate cache keys, so wireUp tracks each provider on its own even
        // though both save through fuelStationPersistence.saveAll.
        cacheRegistry.wireUp(CACHE_KEY_BENZUBER_FUEL_STATION, forceRefresh, {
            authorizedApi.getFuelStations(benzuber)
        }, { response ->
            fuelStationPersistence.saveAll(
                response.toFuelStationList()
            )
        })
    }

    override suspend fun fetchGPNFuelStations(forceRefresh: Boolean): Either<Throwable, Unit> = withContext(Dispatchers.IO) {
        // Same steps as the Benzuber fetch; only the provider string sent to getFuelStations and
        // the cache key differ.
        cacheRegistry.wireUp(CACHE_KEY_GPN_FUEL_STATION, forceRefresh, {
            authorizedApi.getFuelStations(gazpromneft)
        }, { response ->
            fuelStationPersistence.saveAll(
                response.toFuelStationList()
            )
        })
    }

    override fun fuelStations(): Flow<List<FuelStation>> {
        // Emits every stored station saved so far, whichever provider fetch wrote it, each
        // converted with toFuelStation.
        return fuelStationPersistence.findAllFuel().map { listOfStations ->
            listOfStations.map { it.toFuelStation() }
        }
    }

    override suspend fun clearAllStations() = withContext(Dispatchers.IO) {
        // Only persistence is cleared here; the station cache keys in cacheRegistry are left as
        // they are.
        fuelStationPersistence.clearAll()
    }

    override fun findFuelStationById(stationId: String): Flow<FuelStation> {
        // Each row emitted for stationId becomes one FuelStation.
        return fuelStationPersistence.observeStation(stationId).map { fuelStationDb ->
            fuelStationDb.toFuelStation()
        }
    }

    override suspend fun hideFuelTopUpHint() = withContext(Dispatchers.IO) {
        // return@withContext hands back whatever hideFuelTopUpHint returns as this method's
        // result.
        return@withContext fuelTopUpHintPersistence.hideFuelTopUpHint()
    }

    /**
     * The cache keys name each dataset in cacheRegistry, while gazpromneft and benzuber are the
     * provider values passed to getFuelStations.
     */
    companion object {
        private const val CACHE_KEY_BENZUBER_FUEL_STATION = "CACHE_KEY_BENZUBER_FUEL_STATION"
        private const val CACHE_KEY_GPN_FUEL_STATION = "CACHE_KEY_GPN_FUEL_STATION"
        private const val FUEL_TYPE = "FUEL_TYPE"
        private const val gazpromneft = "gazpromneft"
        private const val benzuber = "benzuber"
    }
}
