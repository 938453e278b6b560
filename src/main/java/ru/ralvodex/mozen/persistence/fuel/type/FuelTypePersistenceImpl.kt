/*
 * Stores fuel types as id and name pairs in the SQLDelight database. Bulk saves insert every item
 * in one transaction after checking the thread. The read flow re-emits the full list whenever the
 * table changes.
 */
package ru.ralvodex.mozen.persistence.fuel.type

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.fuel.Database
import ru.ralvodex.mozen.persistence.fuel.Fuel_type

class FuelTypePersistenceImpl(
    private val database: Database
) : FuelTypePersistence {

    override fun saveAll(list: List<Fuel_type>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        // Inside the transaction, a failing insert rolls back the whole list, and observers see
        // the new types only after commit.
        database.fuelTypeQueries.transaction {
            list.forEach {
                ensureBackgroundThread()
                database.fuelTypeQueries.insert(it.id, it.name)
            }
        }
    }

    override fun fuelTypes(): Flow<List<Fuel_type>> =
        database.fuelTypeQueries.get_all().asFlow().mapToList(Dispatchers.IO)
}
