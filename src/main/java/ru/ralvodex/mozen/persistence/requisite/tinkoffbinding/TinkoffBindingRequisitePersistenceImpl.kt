/*
 * Saves and reads binding requisites, each holding an id, a pan and an expiry date. Writes go
 * through one transaction per list. Reads are flows that run their query again on Dispatchers.IO
 * when the table changes.
 */
package ru.ralvodex.mozen.persistence.requisite.tinkoffbinding

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.requisite.Database
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite

class TinkoffBindingRequisitePersistenceImpl(
        val db: Database
) : TinkoffBindingRequisitePersistence {

    override fun saveAll(requisites: List<Tinkoff_binding_requsite>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        db.tinkoffBindingQueries.transaction {
            // Three components are bound here, in column order. If an insert fails partway
            // through, the exception leaves the transaction and rolls back the rows inserted
            // before it.
            requisites.forEach { (id, pan, expDate) ->
                ensureBackgroundThread()
                db.tinkoffBindingQueries.insertBinding(id, pan, expDate)
            }
        }
    }

    override fun get(id: String): Flow<Tinkoff_binding_requsite?> =
            db.tinkoffBindingQueries.get(id).asFlow().mapToOneOrNull(Dispatchers.IO)

    override fun getAll(): Flow<List<Tinkoff_binding_requsite>> =
            db.tinkoffBindingQueries.selectAll().asFlow().mapToList(Dispatchers.IO)
}
