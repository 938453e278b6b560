/*
 * Removes one requisite by id with deleteById on the card, bank account and binding tables in
 * turn, then deletes the BILLING_BALANCE cache entry.
 */
package ru.ralvodex.mozen.repository.requisite

import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistenceImpl
import ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistenceImpl
import ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistenceImpl

internal class DeleteRequisiteBlock(
    private val repository: RequisiteRepositoryImpl,
    private val repositoryCopy: RequisiteRepositoryImpl,
    private val requisiteId: String
) {
    suspend operator fun invoke() {
        // Each direct database call is preceded by ensureBackgroundThread, and the database handle
        // is reached by casting repositoryCopy's persistence to its concrete class.
        ensureBackgroundThread()
        (repositoryCopy.cardPersistence as CardRequisitePersistenceImpl).db
            .cardQueries
            .deleteById(requisiteId)

        ensureBackgroundThread()
        (repositoryCopy.bankAccountPersistence as BankAccountRequisitePersistenceImpl).db
            .bankAccountQueries
            .deleteById(requisiteId)

        ensureBackgroundThread()
        (repositoryCopy.tinkoffBindingPersistence as TinkoffBindingRequisitePersistenceImpl).db
            .tinkoffBindingQueries
            .deleteById(requisiteId)

        // The cache entry is removed through repository, not repositoryCopy, and only after all
        // three deletes have returned.
        repository.cacheRegistry
            .delete("BILLING_BALANCE")
    }
}
