/*
 * fetch reports failure as a Throwable in Either, and the flows look referrals up by id or
 * parkInn, with nullable results, or list them all.
 */
package ru.ralvodex.mozen.repository.parkreferral

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.referral.ParkReferral

/**
 * Bound to ParkReferralRepositoryImpl by ParkReferralRepositoryBindings.
 */
interface ParkReferralRepository {
    suspend fun fetch(): Either<Throwable, Unit>

    fun getAll(): Flow<List<ParkReferral>>

    fun get(id: String): Flow<ParkReferral?>

    fun getByParkInn(parkInn: String): Flow<ParkReferral?>

    fun getSingle(): Flow<Long>
}
