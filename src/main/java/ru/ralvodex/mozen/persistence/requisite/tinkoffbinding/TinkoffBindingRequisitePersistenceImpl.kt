package ru.ralvodex.mozen.persistence.requisite.tinkoffbinding

import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.requisite.Database
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite

class TinkoffBindingRequisitePersistenceImpl(
        private val db: Database
) : TinkoffBindingRequisitePersistence {

    fun saveAll(requisites: ArrayList<Tinkoff_binding_requsite>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        // The inserts share one transaction, so the list is stored all or nothing.
        db.tinkoffBindingQueries.transaction {
            // The names bind by position in Tinkoff_binding_requsite's component order.
            requisites.forEach { (id, pan, expDate) ->
                ensureBackgroundThread()
                db.tinkoffBindingQueries.insertBinding(id, pan, expDate)
            }
        }
    }
}
