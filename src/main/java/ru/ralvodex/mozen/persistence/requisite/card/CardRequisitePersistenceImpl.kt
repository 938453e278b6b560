/*
 * Saves card requisites in one transaction per list and exposes single-row and full-list reads as
 * flows. Each flow runs its query again on Dispatchers.IO after every table change.
 */
package ru.ralvodex.mozen.persistence.requisite.card

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.requisite.Card_requisite
import ru.ralvodex.mozen.persistence.requisite.Database

class CardRequisitePersistenceImpl(
        val db: Database
) : CardRequisitePersistence {

    override fun saveAll(requisites: List<Card_requisite>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        db.cardQueries.transaction {
            // Destructuring is positional, so isDefault here is the fourth component, but
            // insertCard takes it last. Match the argument order to the query's parameters, not to
            // this list.
            requisites.forEach { (id, name, bankName,
                                     isDefault, pan, expires) ->
                ensureBackgroundThread()
                db.cardQueries.insertCard(id, name, bankName, pan, expires, isDefault)
            }
        }
    }

    /**
     * Emits null while no card has this id, and emits the row once it is saved.
     */
    override fun get(id: String): Flow<Card_requisite?> =
            db.cardQueries.get(id).asFlow().mapToOneOrNull(Dispatchers.IO)

    override fun getAll(): Flow<List<Card_requisite>> =
            db.cardQueries.getAll().asFlow().mapToList(Dispatchers.IO)
}
