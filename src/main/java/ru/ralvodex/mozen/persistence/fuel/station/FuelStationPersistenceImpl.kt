/*
 * Stores fuel stations in the SQLDelight database and exposes them as flows. Bulk saves and
 * clearing first check that they run off the main thread. Bulk saves write inside one transaction.
 * Reads re-run their query each time the table changes and map the rows on the IO dispatcher.
 */
package ru.ralvodex.mozen.persistence.fuel.station

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.fuel.Database
import ru.ralvodex.mozen.persistence.fuel.Fuel_station
import ru.ralvodex.mozen.persistence.fuel.extension.saveFuelStation

class FuelStationPersistenceImpl(
    private val database: Database
) : FuelStationPersistence {

    override fun saveAll(list: List<Fuel_station>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        // With one transaction, a failing save rolls back the whole list, and observers are
        // notified once at commit rather than once per station.
        database.fuelStationQueries.transaction {
            list.forEach { database.fuelStationQueries.saveFuelStation(it) }
        }
    }

    /**
     * mapToOne needs the query to return a row for this id, so a missing station does not yield an
     * empty value.
     */
    override fun observeStation(id: String): Flow<Fuel_station> =
        database.fuelStationQueries.get(id).asFlow().mapToOne(Dispatchers.IO)

    override fun saveStation(station: Fuel_station) {
        database.fuelStationQueries.saveFuelStation(station)
    }

    override fun findAllFuel(): Flow<List<Fuel_station>> =
        database.fuelStationQueries.get_all().asFlow().mapToList(Dispatchers.IO)

    /**
     * Clearing invalidates the query behind findAllFuel, so its collectors get the empty list.
     */
    override fun clearAll() {
        ensureBackgroundThread()
        database.fuelStationQueries.delete_all()
    }
}
