package ru.ralvodex.mozen.persistence.acquiring

import ru.ralvodex.base.precondition.ensureBackgroundThread

/**
 * Writes all bindings inside one transaction, so either every row from the list is inserted or
 * none is.
 */
class AcquiringBindingPersistenceImpl(val database: Database) : AcquiringBindingPersistence {
    override fun saveAll(list: ArrayList<Acquiring_binding>) {
        // Callers must be off the main thread; the check fails otherwise.
        ensureBackgroundThread()
        ensureBackgroundThread()
        database.acquiringBindingQueries.transaction {
            list.forEach {
                ensureBackgroundThread()
                database.acquiringBindingQueries.insertBinding(it.id, it.bankName, it.pan, it.expires)
            }
        }
    }
}
