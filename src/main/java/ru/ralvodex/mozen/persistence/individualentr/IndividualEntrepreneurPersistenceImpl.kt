/*
 * Mirrors the park employment list in the database. Each bulk save replaces the stored rows rather
 * than merging with them. Reads re-emit the full list on each change.
 */
package ru.ralvodex.mozen.persistence.individualentr

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread

class IndividualEntrepreneurPersistenceImpl (
    private val database: Database
) : IndividualEntrepreneurPersistence {

    override fun saveAll(list: List<Park_employment>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        database.parkEmploymentQueries.transaction {
            // Deleting inside the same transaction as the inserts means observers never see the
            // table half-replaced. An empty list just clears it.
            database.parkEmploymentQueries.deleteAll()
            list.forEach {
                ensureBackgroundThread()
                database.parkEmploymentQueries.insert(it.id, it.park_name, it.employment_tyoe, it.id_aggregator)
            }
        }
    }

    override fun deleteAll() {
        ensureBackgroundThread()
        database.parkEmploymentQueries.deleteAll()
    }

    /**
     * The mapping runs on the IO dispatcher, and a new list arrives after each committed change.
     */
    override fun getAll(): Flow<List<Park_employment>> =
        database.parkEmploymentQueries.get_all().asFlow().mapToList(Dispatchers.IO)
}
