/*
 * Wraps the repository's getWithdrawalRequisites API call so it can be passed as a function
 * reference; the Either result is returned unchanged.
 */
package ru.ralvodex.mozen.repository.requisite

import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.data.network.entities.requisites.GetWithdrawalRequisitesNM

internal class FetchWithdrawalRequisitesLambda(
    private val repository: RequisiteRepositoryImpl
) {
    suspend operator fun invoke(): Either<Throwable, GetWithdrawalRequisitesNM> {
        return repository.api.getWithdrawalRequisites()
    }
}
