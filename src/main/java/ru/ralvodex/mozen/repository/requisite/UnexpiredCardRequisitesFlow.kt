package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistryImpl
import ru.ralvodex.mozen.persistence.requisite.Card_requisite

/**
 * Collects list of card requisites only when Cache region "REQUISITE" hasn't expired. If it HAS expired
 * this flow will emit nothing
 */
class UnexpiredCardRequisitesFlow(
        private val source: Flow<List<Card_requisite>>,
        private val repository: RequisiteRepositoryImpl) : Flow<List<Card_requisite>> {
    /**
     * Skipped emissions are not buffered or replayed; collectors simply see no value until the
     * source emits again while unexpired.
     */
    override suspend fun collect(collector: FlowCollector<List<Card_requisite>>) {
        source.collect { requisite ->
            if (!(repository.cacheRegistry as CacheRegistryImpl).expired("REQUISITE")) {
                collector.emit(requisite)
            }
        }
    }
}
