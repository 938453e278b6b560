/*
 * Keeps park referral links from the authorized API in a local SQLDelight table and exposes them
 * as flows. fetch hands wireUp an API call and an onSuccess lambda that clears the table and saves
 * freshly mapped rows. The read methods observe queries through asFlow, so they emit again after
 * those writes, and they map each row with toParkReferral. Every method casts persistence to
 * ParkReferralPersistenceImpl, so any other ParkReferralPersistence implementation throws
 * ClassCastException when called.
 */
package ru.ralvodex.mozen.repository.parkreferral

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrDefault
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.referral.GetParkReferralResultNM
import ru.ralvodex.mozen.domain.entity.balance.AggregatorTypeMappersKt.toAggregatorType
import ru.ralvodex.mozen.domain.entity.referral.ParkReferral
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.wireUp
import ru.ralvodex.mozen.persistence.parkreferral.ParkReferralPersistence
import ru.ralvodex.mozen.persistence.parkreferral.ParkReferralGetFlow
import ru.ralvodex.mozen.persistence.parkreferral.ParkReferralPersistenceImpl
import ru.ralvodex.mozen.persistence.parkreferral.Park_referral
import ru.ralvodex.mozen.repository.parkreferral.mapper.toParkReferral

class ParkReferralRepositoryImpl(
    private val api: AuthorizedApi,
    private val persistence: ParkReferralPersistence,
    private val cacheRegistry: CacheRegistry
) : ParkReferralRepository {

    /**
     * Returns whatever wireUp returns. The work runs on Dispatchers.IO, and ensureBackgroundThread
     * guards the database writes inside onSuccess.
     */
    override suspend fun fetch() = withContext(Dispatchers.IO) {
        // force is true, so the cache under "PARK_REFERRAL" never skips the remote call; an empty
        // links list leaves the table empty after deleteAll.
        cacheRegistry.wireUp<GetParkReferralResultNM>(
            key = "PARK_REFERRAL",
            force = true,
            fetch = { api.getParkReferralLink() },
            onSuccess = {
                val persistenceImpl = persistence as ParkReferralPersistenceImpl
                ensureBackgroundThread()
                // previously stored referrals are replaced by the fetched ones
                persistenceImpl.db.referralQueries.deleteAll()
                val referralsForPersist = it.links.map { link ->
                    createParkReferralsForPersist(link)
                }
                (persistence as ParkReferralPersistenceImpl).saveAll(referralsForPersist)
            }
        )
    }

    /**
     * Emits the whole table as domain objects and emits again on every table change. An empty
     * table emits an empty list.
     */
    override fun getAll(): Flow<List<ParkReferral>> {
        // The query runs on Dispatchers.IO through mapToList's context, and each emission remaps
        // every row.
        return (persistence as ParkReferralPersistenceImpl)
            .db
            .referralQueries
            .selectAll()
            .asFlow()
            .mapToList(context = Dispatchers.IO)
            .map { referrals ->
                referrals.map { referral ->
                    referral.toParkReferral()
                }
            }
    }

    /**
     * Lookup and null handling come from the persistence layer. A null row stays null, and a found
     * row is converted with toParkReferral.
     */
    override fun getByParkInn(parkInn: String): Flow<ParkReferral?> {
        return (persistence as ParkReferralPersistenceImpl)
            .getByParkInn(parkInn)
            .map { referral ->
                referral?.toParkReferral()
            }
    }

    /**
     * Emits null while no stored referral has this id.
     */
    override fun get(id: String): Flow<ParkReferral?> =
        ParkReferralGetFlow((persistence as ParkReferralPersistenceImpl).db.referralQueries.get(id).asFlow().mapToList(Dispatchers.IO))
            .map { it?.toParkReferral() }

    /**
     * Emits the stored row count rather than a referral, so three saved links emit 3. The 0L
     * default applies if the count query returns no row.
     */
    override fun getSingle(): Flow<Long> {
        return (persistence as ParkReferralPersistenceImpl)
            .db
            .referralQueries
            .count()
            .asFlow()
            .mapToOneOrDefault(0L, context = Dispatchers.IO)
    }

    /**
     * Each call makes a fresh random UUID as the row id, so ids are not stable across fetches. A
     * null parkIds list is stored as empty.
     */
    private fun createParkReferralsForPersist(link: GetParkReferralResultNM.ParkReferralNM): Park_referral {
        // The arguments are positional, so their order must match the generated Park_referral
        // columns. Several are Strings, so swapping two of them would still compile.
        return Park_referral(
            UUID.randomUUID().toString(),
            link.parkInn,
            link.shortLegalName,
            link.title,
            link.shortDescription,
            link.fullDescription,
            link.buttonText,
            link.referralLink,
            link.parkIds ?: emptyList(),
            toAggregatorType(link.aggregatorType)
        )
    }
}
