/*
 * Loads withdrawal requisites through the cache registry under key REQUISITE, with the API call as
 * fetch, the save block as onSuccess and refresh as force.
 */
package ru.ralvodex.mozen.repository.requisite

import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.persistence.cacheregistry.wireUp

internal class FetchRequisitesBlock(
    private val repository: RequisiteRepositoryImpl,
    private val refresh: Boolean
) {
    suspend operator fun invoke(): Either<Throwable, Unit> {
        return repository.cacheRegistry.wireUp(
            key = "REQUISITE",
            force = refresh,
            fetch = FetchWithdrawalRequisitesLambda(repository)::invoke,
            onSuccess = SaveWithdrawalRequisitesBlock(repository)::invoke
        )
    }
}
