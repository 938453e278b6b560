/*
 * Keeps acquiring bindings in step between the authorized API and local persistence. fetch loads
 * bindings from the network through the cache registry and saves them. getAll maps whatever
 * persistence emits back into domain objects, so network data shows there only after fetch has
 * saved it. delete asks the server first and then drops the local row. Bank names are parsed from
 * strings and turned back into strings with the adapter helpers at each boundary.
 */
package ru.ralvodex.mozen.repository.acquiring

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.isRight
import ru.ralvodex.base.control.map
import ru.ralvodex.mozen.data.network.adapters.parseBankName
import ru.ralvodex.mozen.data.network.adapters.toBankNameString
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.domain.entity.balance.AcquiringBinding
import ru.ralvodex.mozen.persistence.acquiring.AcquiringBindingPersistence
import ru.ralvodex.mozen.persistence.acquiring.Acquiring_binding
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.wireUp

class AcquiringBindingRepositoryImpl(
    val api: AuthorizedApi,
    val cacheRegistry: CacheRegistry,
    val acquiringBindingsPersistence: AcquiringBindingPersistence
) : AcquiringBindingRepository {
    override suspend fun fetch(forceRefresh: Boolean): Either<Throwable, Unit> {
        return withContext(Dispatchers.IO) {
            // The registry gets the key, the force flag, the network loader and the save step.
            // fetch returns only success or failure, and callers read the loaded list through
            // getAll.
            cacheRegistry.wireUp<List<AcquiringBinding>>(
                key = "ACQUIRING_BINDING",
                force = forceRefresh,
                fetch = {
                    api.getAcquiringBindings().map { result ->
                        result.bindings.map { netModel ->
                            AcquiringBinding(
                                id = netModel.bindingId,
                                bankName = netModel.bankName?.parseBankName(),
                                pan = netModel.pan,
                                expires = netModel.expires
                            )
                        }
                    }
                },
                onSuccess = { result ->
                    val persistenceModels = result.map {
                        // A null bank name stays null; the id, pan and expires fields are copied
                        // unchanged.
                        Acquiring_binding(
                            id = it.id,
                            bankName = it.bankName?.toBankNameString(),
                            pan = it.pan,
                            expires = it.expires
                        )
                    }
                    acquiringBindingsPersistence.saveAll(persistenceModels)
                }
            )
        }
    }

    override fun getAll(): Flow<List<AcquiringBinding>> {
        // Each list the persistence flow emits is converted row by row, with bank names parsed the
        // same way as in fetch.
        return acquiringBindingsPersistence.getAll().map { result ->
            result.map { model ->
                AcquiringBinding(
                    id = model.id,
                    bankName = model.bankName?.parseBankName(),
                    pan = model.pan,
                    expires = model.expires
                )
            }
        }
    }

    override suspend fun delete(id: String): Either<Throwable, Unit> {
        val result = api.deleteAcquiringBinding(id)
        // the local copy is removed only after the server confirmed the deletion
        if (result.isRight()) {
            // Only the local delete is moved to the IO dispatcher; the API call runs in the
            // caller's context.
            withContext(Dispatchers.IO) {
                acquiringBindingsPersistence.delete(id)
            }
        }
        // The API result is returned unchanged, so a failed server call leaves the local row in
        // place.
        return result
    }

}
