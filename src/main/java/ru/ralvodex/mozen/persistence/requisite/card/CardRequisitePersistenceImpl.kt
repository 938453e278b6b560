package ru.ralvodex.mozen.persistence.requisite.card

import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.requisite.Card_requisite
import ru.ralvodex.mozen.persistence.requisite.Database

class CardRequisitePersistenceImpl(
        private val db: Database
) : CardRequisitePersistence {

    fun saveAll(requisites: ArrayList<Card_requisite>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        // One transaction, so the whole list is stored or none of it is.
        db.cardQueries.transaction {
            requisites.forEach { (id, name, bankName,
                                     isDefault, pan, expires) ->
                ensureBackgroundThread()
                // The argument order differs from the destructured order: isDefault goes last
                // here.
                db.cardQueries.insertCard(id, name, bankName, pan, expires, isDefault)
            }
        }
    }
}
