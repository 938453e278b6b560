/*
 * Saves, reads and deletes stored card bindings through the SQLDelight queries of the given
 * database. Writes must run off the main thread, which ensureBackgroundThread checks. Reads come
 * back as a Flow that re-runs the query when the table changes.
 */
package ru.ralvodex.mozen.persistence.acquiring

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread

class AcquiringBindingPersistenceImpl(val database: Database) : AcquiringBindingPersistence {
    override fun saveAll(list: List<Acquiring_binding>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        // The whole list is saved in one transaction, so a failing save rolls back the rows
        // written before it.
        database.acquiringBindingQueries.transaction {
            list.forEach {
                ensureBackgroundThread()
                database.acquiringBindingQueries.save(it.id, it.bankName, it.pan, it.expires)
            }
        }
    }

    override fun getAll(): Flow<List<Acquiring_binding>> =
        database.acquiringBindingQueries.get_all().asFlow().mapToList(Dispatchers.IO)

    override fun delete(id: String) {
        ensureBackgroundThread()
        database.acquiringBindingQueries.delete(id)
    }
}
