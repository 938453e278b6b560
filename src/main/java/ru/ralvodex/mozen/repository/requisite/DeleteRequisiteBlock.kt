package ru.ralvodex.mozen.repository.requisite

import ru.ralvodex.base.precondition.ensureBackgroundThread

/**
 * Removes one requisite from every local table, since the id alone does not say whether it is a
 * card, bank account or binding.
 */
internal class DeleteRequisiteBlock(
    private val repository: RequisiteRepositoryImpl,
    private val repositoryCopy: RequisiteRepositoryImpl,
    private val requisiteId: String
) {
    suspend operator fun invoke() {
        ensureBackgroundThread()
        repositoryCopy.cardPersistence.database
            .cardRequisiteQueries
            .deleteById(requisiteId)

        ensureBackgroundThread()
        repositoryCopy.bankAccountPersistence.database
            .bankAccountRequisiteQueries
            .deleteById(requisiteId)

        ensureBackgroundThread()
        repositoryCopy.tinkoffBindingPersistence.database
            .tinkoffBindingRequisiteQueries
            .deleteById(requisiteId)

        // Drops the cached balance entry so it is fetched again after the requisite set changes.
        repository.cacheRegistry
            .delete("BILLING_BALANCE")
    }
}
