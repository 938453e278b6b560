/*
 * Loads park employments from the authorized API into local persistence and exposes the stored
 * rows as domain objects. fetch runs on the IO dispatcher and hands the request to the cache
 * registry under a fixed key. On success it replaces the stored rows with the new items. getAll
 * never calls the network and only maps what the persistence flow emits, so it reflects fetched
 * data only after onSuccess has written it.
 */
package ru.ralvodex.mozen.repository.individualentr

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.individualentr.GetParkEmploymentsResultNM
import ru.ralvodex.mozen.domain.entity.individualentr.ParkEmployment
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.wireUp
import ru.ralvodex.mozen.persistence.individualentr.IndividualEntrepreneurPersistence
import ru.ralvodex.mozen.persistence.individualentr.Park_employment

class IndividualEntrepreneurRepositoryImpl(
        private val api: AuthorizedApi,
        private val individealEntrepreneurPersistence: IndividualEntrepreneurPersistence,
        private val cacheRegistry: CacheRegistry
) : IndividualEntrepreneurRepository {

    /**
     * The Either is the value wireUp returns. Each stored row gets a new random UUID, so a park's
     * parkId changes after every successful fetch. For example, fetching two items leaves exactly
     * two rows with new ids, and both default to "park_employee" if employmentType is null.
     */
    override suspend fun fetch(refresh: Boolean): Either<Throwable, Unit> = withContext(Dispatchers.IO) {
        // Caching and refresh policy for the "PARK_EMPLOYMENT" entry are left to wireUp; refresh
        // is passed through unchanged.
        cacheRegistry.wireUp<GetParkEmploymentsResultNM>(
                key = "PARK_EMPLOYMENT",
                force = refresh,
                fetch = {
                    api.getParkEmployments()
                },
                onSuccess = { response ->
                    // stored employments are replaced entirely by the fetched ones
                    individealEntrepreneurPersistence.deleteAll()
                    individealEntrepreneurPersistence.saveAll(response.items.map { nm ->
                        Park_employment(
                                id = UUID.randomUUID().toString(),
                                park_name = nm.parkDisplayName,
                                id_aggregator = nm.idAggregator,
                                employment_tyoe = nm.employmentType ?: "park_employee"
                        )
                    })
                }
        )
    }

    /**
     * This wraps the persistence flow in ParkEmploymentFlow, so rows reach callers as
     * ParkEmployment lists.
     */
    override fun getAll(): Flow<List<ParkEmployment>> = ParkEmploymentFlow(individealEntrepreneurPersistence.getAll())
}
